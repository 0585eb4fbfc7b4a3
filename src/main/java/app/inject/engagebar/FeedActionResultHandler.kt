/*
 * Applies a feed action result. On success it reports the collect change with false as the third
 * argument and tracks with false. On failure it calls markCollected, as FeedActionErrorHandler
 * does.
 */
package app.inject.engagebar

import collect.CollectTracker
import com.xingin.entities.notedetail.NoteFeed
import response.FeedActionResult

internal class FeedActionResultHandler(
    private val controller: EngageBarController,
    private val feed: NoteFeed,
    private val collected: Boolean
) : (FeedActionResult) -> Unit {
    override fun invoke(p1: FeedActionResult) {
        if (p1.success) {
            EngageBarController.onNoteCollectChanged(controller, feed, false, collected)
            CollectTracker.track(controller.trackData().trackDataHelper, false)
        } else {
            controller.markCollected(feed)
        }
    }

}
