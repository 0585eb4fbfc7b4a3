package deletefailure

import com.xingin.matrix.R
import com.xingin.matrix.comment.list.VideoCommentListController
import io.reactivex.functions.Consumer
import logging.Logger
import toast.ToastUtils

/** A delete (syncFlag) that failed: logged, and the panel says so. */
class DeleteFailureConsumer(private val controller: VideoCommentListController, private val syncFlag: String, private val requestCode: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
        ToastUtils.show(R.string.matrix_comment_delete_failed)
    }
}
