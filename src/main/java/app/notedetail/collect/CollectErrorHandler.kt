/*
 * When a collect request errors, shows the failure toast, undoes the optimistic collect and clears
 * collectInProgress so another collect can start.
 */
package app.notedetail.collect

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import toast.ToastHelper

/**
 * 收藏错误处理
 */
class CollectErrorHandler(
    private val controller: CollectController,
    private val noteFeed: NoteFeed
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ToastHelper.showMessageRes(R.string.matrix_collect_failed)
        controller.undoCollect(noteFeed)
        controller.collectInProgress = false
    }
}
