/*
 * Routes scroll action events to the gallery controller: a scroll-next request advances to the
 * next image, a resume request restores auto-play, and any other event is ignored.
 */
package app.detail.feedcontrol

import scrollaction.ScrollActionEvent

class ActionEventHandler(
    private val controller: ImageGalleryController
) : (ScrollActionEvent) -> Unit {
    override fun invoke(action: ScrollActionEvent) {
        if (action == ScrollActionEvent.ScrollNext) {
            controller.scrollToNextImage()
        }
        if (action is ScrollActionEvent.Resume) {
            controller.restoreAutoPlay()
        }
    }
}
