/*
 * Handles the server's reply to a collect request. On success it opens the collect popup, runs the
 * shared collect-change work, reports a COLLECT action and syncs the collect state for the note's
 * source. On failure it shows a toast, rolls back the optimistic update and clears
 * collectInProgress.
 */
package app.notedetail.collect

import actionreport.NoteActionType
import collectapi.CollectResult
import collectsync.CollectStateSync
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import skin.ColorResolver
import toast.ToastHelper

/**
 * 收藏结果处理
 */
class CollectResultHandler(
    private val controller: CollectController,
    private val noteFeed: NoteFeed,
    private val showSuccessTips: Boolean
) : (CollectResult) -> Unit {

    override fun invoke(result: CollectResult) {
        if (result.success) {
            // The success branch leaves collectInProgress set; CollectEventHandler clears it when
            // a tip event other than a show event arrives.
            if (controller.linker != null) {
                (controller.linker as CollectLinker).showCollectPopup()
            }
            CollectController.applyCollectChange(controller, noteFeed, true, showSuccessTips)
            controller.noteActionReportInterface.reportAction(noteFeed.id, NoteActionType.COLLECT)
            CollectStateSync.onCollectChanged(controller.noteArguments().source, true)
        } else {
            // An empty msg falls back to the default failure string.
            ToastHelper.showMessage(
                if (result.msg.isEmpty())
                    ColorResolver.getString(R.string.matrix_collect_failed)
                else
                    result.msg
            )
            controller.undoCollect(noteFeed)
            controller.collectInProgress = false
        }
    }
}
