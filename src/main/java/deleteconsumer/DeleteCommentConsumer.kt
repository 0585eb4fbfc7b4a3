package deleteconsumer

import apm.ApmTracker
import app.comment.event.CommentListController
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import commententity.CommonResult
import commentevent.CommentDeletedEvent
import eventbus.EventBus
import io.reactivex.functions.Consumer
import matrixconfig.MatrixConfig
import toast.ToastUtils

/** A delete's answer: the comment (and its replies) leave the list, its note counts it; the APM action (by syncFlag) ends. */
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
        EventBus.post(CommentDeletedEvent(controller.commentListArguments.noteId))
        controller.removeCommentById(comment.commentId)
    }
}
