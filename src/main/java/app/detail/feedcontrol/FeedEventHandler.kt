package app.detail.feedcontrol

import feeditem.FeedEvent

/**
 * Handles feed events. Pauses auto-play on a reset event while the feed has no id.
 */
internal class FeedEventHandler(private val presenter: ImageGalleryController) : (FeedEvent) -> Unit {

    override fun invoke(event: FeedEvent) {
        // A null feed also counts as having no id, so a reset before a feed is bound pauses
        // auto-play.
        if (event is FeedEvent.Reset && presenter.feed?.getId() == null) {
            presenter.pauseAutoPlay()
        }
    }
}
