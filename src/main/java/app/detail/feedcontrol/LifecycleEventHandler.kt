/*
 * Forwards lifecycle resume and pause events to the controller's auto-play switch.
 */
package app.detail.feedcontrol

import androidx.lifecycle.Lifecycle

/**
 * Handles lifecycle events for auto-play.
 */
internal class LifecycleEventHandler(private val presenter: ImageGalleryController) : (Lifecycle.Event) -> Unit {

    override fun invoke(event: Lifecycle.Event) {
        // ON_RESUME passes false and ON_PAUSE passes true to onAutoPlayChanged; every other
        // lifecycle event is ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> ImageGalleryController.onAutoPlayChanged(presenter, false)
            Lifecycle.Event.ON_PAUSE -> ImageGalleryController.onAutoPlayChanged(presenter, true)
            else -> {}
        }
    }
}
