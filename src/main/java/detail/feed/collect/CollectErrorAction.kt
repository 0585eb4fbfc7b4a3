/*
 * On a collect failure, calls markFeedCollected on the feed and then logs the error with the
 * matrix exception logger.
 */
package detail.feed.collect

import app.textspan.LonglinkHelper
import com.xingin.entities.notedetail.NoteFeed

/**
 * Handles collect error.
 */
internal class CollectErrorAction(
    private val controller: CollectController,
    private val feed: NoteFeed
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        controller.markFeedCollected(feed)
        LonglinkHelper.logMatrixException(error)
    }
}
