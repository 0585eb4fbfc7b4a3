package scrollaction

/**
 * What an image note's gallery asks of or tells its auto-play and indicator: its image count and
 * start index, start, pause and resume of auto-play (with whether it runs), a selected or reset
 * image, and the step to the next image.
 */
sealed class ScrollAction : ScrollActionEvent, galleryaction.GalleryAction {
    data class Count(val count: Int, val initialIndex: Int) : ScrollAction()
    data class Start(val isAutoPlay: Boolean) : ScrollAction()
    data class Pause(val isAutoPlay: Boolean) : ScrollAction()
    data class Resume(val isAutoPlay: Boolean) : ScrollAction()
    data class SelectImage(val index: Int) : ScrollAction()
    data class Reset(val index: Int) : ScrollAction()
    data class AutoPlayEvent(val isAutoPlay: Boolean) : ScrollAction()
    object ScrollNext : ScrollAction()
}

/** ScrollAction, as the gallery's handlers name it. */
interface ScrollActionEvent {
    typealias ScrollNext = ScrollAction.ScrollNext
    typealias Resume = ScrollAction.Resume
    typealias Pause = ScrollAction.Pause
    typealias SelectImage = ScrollAction.SelectImage
}
