/*
 * Runs a like or unlike request for one comment when invoked, and first starts an APM action when
 * APM is enabled. The repository gets the event's position only for sub comments; the result is
 * observed on the main thread, bound to the controller's lifetime, and sent to the like consumers.
 */
package app.comment.event

import com.uber.autodispose.AutoDispose
import com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
import commentapm.CommentActionTracker
import commentsync.CommentSyncType
import io.reactivex.android.schedulers.AndroidSchedulers
import likeconsumer.LikeCommentErrorConsumer
import matrixconfig.MatrixConfig

class LikeCommentAction(val comment: CommentListController, val commentId: String, val likeInfo: CommentLikeClickEvent, val isSubComment: Boolean) : () -> Unit {
    override fun invoke() {
        if (MatrixConfig.isApmEnabled()) {
            // The tracked type is the opposite of the current state, so a comment that is already
            // liked starts an unlike action.
            CommentActionTracker.startAction("$comment-$commentId", if (likeInfo.liked) CommentSyncType.NOTE_COMMENT_UNLIKE else CommentSyncType.NOTE_COMMENT_LIKE)
        }
        val like = comment.repository.likeComment(
                if (isSubComment) likeInfo.position else null,
                likeInfo.commentId,
                likeInfo.liked).observeOn(AndroidSchedulers.mainThread())
        like.`as`(AutoDispose.autoDisposable(comment))
                .subscribe(LikeCommentConsumer(comment, commentId, likeInfo, isSubComment), LikeCommentErrorConsumer(comment, commentId, likeInfo, 1))
    }
}
