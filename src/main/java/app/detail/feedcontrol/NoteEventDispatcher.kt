/*
 * Translates feed-level events into auto-play and scroll commands on the gallery controller. In
 * image mode, auto-play events switch auto-play through the controller's companion helper; outside
 * image mode, those events and interrupts pause it. Pause and image-select events are re-emitted
 * on the controller's scroll action subject, and unmatched events are dropped.
 */
package app.detail.feedcontrol

import feedevent.AutoPlayStartEvent
import feedevent.AutoPlaySwitchEvent
import feedevent.ImageResetEvent
import feedevent.ImageSelectEvent
import feedevent.ImageSlideEvent
import feedevent.InterruptEvent
import feedevent.PauseEvent
import feedscroll.ScrollEvent
import scrollaction.ScrollActionEvent

class NoteEventDispatcher(
    private val controller: ImageGalleryController
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (param) {
            is ScrollEvent -> {
                val currentTime = System.currentTimeMillis()
                // A scroll is considered only when more than 300 ms have passed since the last
                // interaction, so a scroll 250 ms after a tap is ignored.
                if (currentTime - controller.lastEventTime > 300L) {
                    if (!controller.isImageMode()) {
                        controller.pauseAutoPlay()
                    }
                }
            }
            is AutoPlayStartEvent -> {
                if (controller.isImageMode()) {
                    ImageGalleryController.onAutoPlayChanged(controller, true)
                } else {
                    controller.pauseAutoPlay()
                }
            }
            is AutoPlaySwitchEvent -> {
                if (controller.isImageMode()) {
                    ImageGalleryController.onAutoPlayChanged(controller, param.enabled)
                } else {
                    controller.pauseAutoPlay()
                }
            }
            is ImageResetEvent -> {
                // A reset is expressed as a slide to index 0 over the full image count; when the
                // feed is null, nothing happens.
                controller.feed?.let { ImageGalleryController.onImageSlide(controller, ImageSlideEvent(true, 0, it.imageList.size)) }
            }
            is PauseEvent -> {
                controller.pauseAutoPlay()
                // The emitted pause event reads isAutoPlayActive after pauseAutoPlay has already
                // run.
                controller.scrollActionEventSubject.a(ScrollActionEvent.Pause(controller.isAutoPlayActive))
            }
            is ImageSelectEvent -> {
                controller.scrollActionEventSubject.a(ScrollActionEvent.SelectImage(param.index))
            }
            is InterruptEvent -> {
                if (!controller.isImageMode()) {
                    controller.pauseAutoPlay()
                }
            }
        }
    }
}
