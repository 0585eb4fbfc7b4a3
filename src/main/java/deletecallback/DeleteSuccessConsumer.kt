package deletecallback

import com.xingin.matrix.comment.list.VideoCommentListController
import commententity.CommonResult
import commentevent.CommentDeletedEvent
import eventbus.EventBus
import io.reactivex.functions.Consumer
import toast.ToastUtils
import com.xingin.matrix.R

/** The answer to a delete (syncFlag): done, its note counts it and the list reloads without the comment; refused, the panel says so. */
class DeleteSuccessConsumer(private val controller: VideoCommentListController, private val syncFlag: String, private val requestCode: Int) :
    Consumer<CommonResult> {
    override fun accept(result: CommonResult) {
        if (!result.success) return ToastUtils.show(R.string.matrix_comment_delete_failed)
        EventBus.post(CommentDeletedEvent(controller.commentInfo.noteId))
        controller.refreshComments()
    }
}
