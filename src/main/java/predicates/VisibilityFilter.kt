package predicates

import app.danmaku.feed.VideoFeedDanmakuWidget
import io.reactivex.functions.Predicate
import videostatus.FeedVideoViewStatus

/** Passes the visibility changes of the widget's own item (its position in the feed). */
class VisibilityFilter(private val controller: VideoFeedDanmakuWidget, index: Int) : Predicate<Pair<Int, FeedVideoViewStatus>> {
    override fun test(change: Pair<Int, FeedVideoViewStatus>): Boolean = change.first == controller.positionSupplier()
}
