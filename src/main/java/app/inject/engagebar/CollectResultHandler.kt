/*
 * Applies the server's reply to a collect request. A successful reply confirms the collect,
 * reports it and tracks it. Any other reply reverts it the same way CollectErrorHandler does.
 */
package app.inject.engagebar

import collect.CollectTracker
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import report.NoteAction
import response.CollectResponse
import theme.ColorResolver
import toast.ToastUtils

internal class CollectResultHandler(
    private val controller: EngageBarController,
    private val feed: NoteFeed,
    private val collected: Boolean
) : (CollectResponse) -> Unit {
    override fun invoke(p1: CollectResponse) {
        if (p1.success) {
            controller.linker?.showCommentGuide()
            // The third argument is true here, while FeedActionResultHandler passes false to the
            // same call.
            EngageBarController.onNoteCollectChanged(controller, feed, true, collected)
            controller.noteActionReportInterface.reportAction(feed.id, NoteAction.COLLECT)
            CollectTracker.track(controller.trackData().trackDataHelper, true)
        } else {
            val showMessage: String = p1.msg
            // An empty server message falls back to the generic collect-failed text, so the toast
            // is never blank.
            ToastUtils.show(if (showMessage.isEmpty()) ColorResolver.getString(R.string.matrix_collect_failed) else showMessage)
            controller.undoCollect(feed)
            controller.collectInProgress = false
        }
    }
}
