/*
 * Stamps the controller with the wall-clock time of every interaction event; NoteEventDispatcher
 * compares scroll events against this time.
 */
package app.detail.feedcontrol

import interaction.InteractionEvent

class LastActiveTimeHandler(
    private val controller: ImageGalleryController
) : (InteractionEvent) -> Unit {
    override fun invoke(action: InteractionEvent) {
        controller.lastEventTime = System.currentTimeMillis()
    }
}
