/*
 * Handles the result of a sticky-top request: on success it shows the set or cancel message,
 * chosen by isCancel, and refreshes the comments; otherwise it shows a failure message.
 */
package app.comment.event

import com.xingin.matrix.comment.R
import commententity.CommonResult
import resources.ResUtils
import toast.MessageToast

class StickyTopAction(val comment: CommentListController, val isCancel: Boolean) : (CommonResult) -> Unit {
    override fun invoke(p: CommonResult) {
        if (p.success) {
            MessageToast.show(ResUtils.getString(if (isCancel) R.string.matrix_common_sticky_top_cancel_success else R.string.matrix_common_sticky_top_success))
            comment.refreshComments(true)
        } else MessageToast.show(ResUtils.getString(R.string.matrix_common_sticky_top_failed))
    }
}
