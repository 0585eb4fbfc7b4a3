package deletecallback

import com.xingin.matrix.comment.list.VideoCommentListController
import commententity.CommonResult
import io.reactivex.functions.Consumer
import toast.ToastUtils
import com.xingin.matrix.R

/** The answer to a delete (syncFlag): done, the list reloads without the comment (the store counts it on its note); refused, the panel says so. */
class DeleteSuccessConsumer(private val controller: VideoCommentListController, private val syncFlag: String, private val requestCode: Int) :
    Consumer<CommonResult> {
    override fun accept(result: CommonResult) {
        if (!result.success) return ToastUtils.show(R.string.matrix_comment_delete_failed)
        controller.refreshComments()
    }
}
