package deleteconsumer

import apm.ApmTracker
import app.comment.event.CommentListController
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import commententity.CommonResult
import io.reactivex.functions.Consumer
import matrixconfig.MatrixConfig
import toast.ToastUtils

/** A delete's answer: the comment (and its replies) leave the list; the APM action (by syncFlag) ends. The store counts it on its note. */
class DeleteCommentConsumer(
    private val controller: CommentListController,
    private val syncFlag: String,
    private val comment: CommentClickEvent,
    private val requestCode: Int
) : Consumer<CommonResult> {
    override fun accept(result: CommonResult) {
        if (MatrixConfig.isApmEnabled()) ApmTracker.endSpan("$controller-$syncFlag", null, result.success)
        if (!result.success) {
            ToastUtils.show(result.msg)
            return
        }
        controller.removeCommentById(comment.commentId)
    }
}
