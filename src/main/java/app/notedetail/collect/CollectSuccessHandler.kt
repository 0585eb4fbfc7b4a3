/*
 * Handles the reply to a cancel-collect request. On success it runs the shared un-collect work and
 * syncs state for the note's source; on failure it puts back the collected state that undoCollect
 * removed.
 */
package app.notedetail.collect

import collectapi.CancelCollectResult
import collectsync.CollectStateSync
import com.xingin.entities.notedetail.NoteFeed

/**
 * 取消收藏结果处理
 */
class CollectSuccessHandler(
    private val controller: CollectController,
    private val noteFeed: NoteFeed,
    private val showSuccessTips: Boolean
) : (CancelCollectResult) -> Unit {

    override fun invoke(result: CancelCollectResult) {
        if (result.success) {
            CollectController.applyCollectChange(controller, noteFeed, false, showSuccessTips)
            CollectStateSync.onCollectChanged(controller.noteArguments().source, false)
        } else {
            controller.optimisticCollect(noteFeed)
        }
    }
}
