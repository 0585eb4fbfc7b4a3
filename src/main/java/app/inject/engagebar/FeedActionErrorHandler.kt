/*
 * On any error, restores the feed through markCollected, as FeedActionResultHandler does on
 * failure.
 */
package app.inject.engagebar

import com.xingin.entities.notedetail.NoteFeed

internal class FeedActionErrorHandler(
    private val controller: EngageBarController,
    private val feed: NoteFeed,

    ) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        controller.markCollected(feed)
    }
}
