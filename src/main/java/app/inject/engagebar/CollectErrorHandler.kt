/*
 * Rolls back a collect request that failed with an exception. It shows the generic collect-failed
 * toast, reverts the feed through undoCollect and clears collectInProgress.
 */
package app.inject.engagebar

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import toast.ToastUtils

internal class CollectErrorHandler(
    private val controller: EngageBarController,
    private val feed: NoteFeed
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ToastUtils.show(R.string.matrix_collect_failed)
        controller.undoCollect(feed)
        controller.collectInProgress = false
    }
}
