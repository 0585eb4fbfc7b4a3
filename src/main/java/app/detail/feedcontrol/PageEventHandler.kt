package app.detail.feedcontrol

import detailevent.DetailPageEvent

/**
 * Handles page events from the detail page.
 */
internal class PageEventHandler(private val presenter: ImageGalleryController) : (Any) -> Unit {

    override fun invoke(event: Any) {
        // Only DetailPageEvent instances act. Anything else on the stream is ignored.
        if (event is DetailPageEvent) {
            ImageGalleryController.onAutoPlayChanged(presenter, false)
        }
    }
}
