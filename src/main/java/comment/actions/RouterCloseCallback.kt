/*
 * Router callback that, after a page opens, tracks the comment open with the controller's comment
 * info unless built as silent.
 */
package comment.actions

import android.content.Context
import android.net.Uri
import com.xingin.android.xhscomm.router.RouterBuilder
import com.xingin.android.xhscomm.router.RouterCallback
import com.xingin.matrix.comment.list.VideoCommentListController
import commentstat.CommentOpenTracker

class RouterCloseCallback(
    private val silent: Boolean,
    private val controller: VideoCommentListController
) : RouterCallback {

    override fun afterOpen(context: Context?, uri: Uri?) {
        if (!silent) controller.commentInfo.let { CommentOpenTracker.track(it) }
    }

    override fun beforeOpen(context: Context?, builder: RouterBuilder?): Boolean {
        // Always returns false and leaves the builder untouched.
        return false
    }

    /**
     * Errors and not-found routes are both ignored.
     */
    override fun error(context: Context?, uri: Uri?, error: Throwable?) {
    }

    override fun notFound(context: Context?, uri: Uri?) {
    }
}
