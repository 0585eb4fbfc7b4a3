/*
 * Reacts to item state pairs and acts only when the state is Loaded.
 */
package app.detail.feedcontrol

import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter
import feeditem.FeedState
import galleryaction.GalleryAction

/**
 * Handles image load events.
 */
internal class GalleryLoadHandler(private val presenter: ImageGalleryController) : (Pair<Int, FeedState>) -> Unit {

    override fun invoke(event: Pair<Int, FeedState>) {
        if (event.second == FeedState.Loaded) {
            // The presenter is bound and then updated with the current feed; both steps are
            // skipped when the feed is null.
            val noteFeed = presenter.feed
            if (noteFeed != null) {
                val presenter1 = presenter.presenter as DetailFeedImagesGalleryPresenter
                presenter1.bindNoteFeed(noteFeed)
                (presenter.presenter as DetailFeedImagesGalleryPresenter).updateNoteFeed(noteFeed)
            }
            // shouldRefresh works as a once-only guard: the first Loaded event restores auto-play,
            // posts a reset to index 0 and announces auto-play on; later events skip this while
            // the flag stays true.
            if (!presenter.shouldRefresh) {
                presenter.shouldRefresh = true
                presenter.restoreAutoPlay()
                presenter.scrollActionEventSubject.post(GalleryAction.Reset(0))
                presenter.scrollActionEventSubject.post(GalleryAction.AutoPlayEvent(true))
            }
            // Photo items are announced visible on every Loaded event, even when the feed is null.
            presenter.photoItemVisibleObserver.post(true)
        }
    }
}
