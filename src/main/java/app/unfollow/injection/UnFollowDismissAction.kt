/*
 * Handles a CommonResult by showing the dislike-feedback toast and closing the unfollow dialog;
 * the result's contents are not read.
 */
package app.unfollow.injection

import com.xingin.matrix.feedback.R
import kotlin.jvm.internal.Lambda
import result.CommonResult
import toast.ToastUtil

class UnFollowDismissAction(presenter: UnFollowAuthorPresenter) : Lambda<Unit>(1), (CommonResult) -> Unit {
    val presenter: UnFollowAuthorPresenter

    init {
        this.presenter = presenter
    }

    override fun invoke(p1: CommonResult) {
        val presenter = this.presenter
        ToastUtil.show(presenter.activity.getString(R.string.matrix_common_dislike_feed_back_note_old))
        // The isShowing check skips dismissing a dialog that is already closed.
        if (presenter.dialog.isShowing) {
            presenter.dialog.dismiss()
        }
    }

}
