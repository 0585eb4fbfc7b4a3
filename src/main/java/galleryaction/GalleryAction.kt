package galleryaction

/** ScrollAction, as the gallery's load and detach handlers name it. */
interface GalleryAction {
    typealias AutoPlayEvent = scrollaction.ScrollAction.AutoPlayEvent
    typealias Reset = scrollaction.ScrollAction.Reset
}

/** The gallery's image index changed to position (fromPosition -1: not told). */
data class ImageIndexAction(val position: Int, val fromPosition: Int)
