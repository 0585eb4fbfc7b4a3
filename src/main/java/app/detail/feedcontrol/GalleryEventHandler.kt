/*
 * Maps gallery start and stop events to auto-play changes, with opposite outcomes depending on
 * whether the controller is in image mode.
 */
package app.detail.feedcontrol

import pageevent.GalleryEvent
import pageevent.GalleryStart
import pageevent.GalleryStop

/**
 * Handles gallery start/stop events.
 */
internal class GalleryEventHandler(private val presenter: ImageGalleryController) : (GalleryEvent) -> Unit {

    override fun invoke(event: GalleryEvent) {
        // Any other GalleryEvent subtype is ignored, since this when is used as a statement.
        when (event) {
            is GalleryStop -> {
                // In image mode stop passes false and start passes true to onAutoPlayChanged;
                // outside it, stop restores auto-play and start pauses it.
                if (presenter.isImageMode()) {
                    ImageGalleryController.onAutoPlayChanged(presenter, false)
                } else {
                    presenter.restoreAutoPlay()
                }
            }
            is GalleryStart -> {
                if (presenter.isImageMode()) {
                    ImageGalleryController.onAutoPlayChanged(presenter, true)
                } else {
                    presenter.pauseAutoPlay()
                }
            }
        }
    }
}
