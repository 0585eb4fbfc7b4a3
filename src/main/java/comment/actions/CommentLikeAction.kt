/*
 * Sends a like or unlike request for one comment. The result is observed on the main thread by
 * success and failure consumers, and the subscription is tied to the controller's lifecycle.
 */
package comment.actions

import actiontype.NoteActionType
import com.uber.autodispose.AutoDispose
import com.xingin.matrix.comment.list.VideoCommentListController
import config.MatrixConfig
import likecallback.LikeFailureConsumer
import monitor.ActionMonitor
import noteaction.CommentLikeInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class CommentLikeAction(
    private val controller: VideoCommentListController,
    private val commentId: String,
    private val commentInfo: CommentLikeInfo,
    private val useIndex: Boolean
) : Function0<Unit> {

    override fun invoke() {
        if (MatrixConfig.isActionMonitorEnabled()) {
            // When liked is true the action is recorded as an unlike; otherwise it is recorded as
            // a like.
            val action = if (commentInfo.liked) NoteActionType.NOTE_COMMENT_UNLIKE else NoteActionType.NOTE_COMMENT_LIKE
            ActionMonitor.recordAction("${controller}-$commentId", action)
        }

        controller.commentRepository
            .likeComment(
                if (useIndex) commentInfo.position else null,
                commentInfo.commentId,
                commentInfo.liked
            )
            .o0(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(controller))
            .subscribe(
                CommentLikeSuccessConsumer(controller, commentId, commentInfo, useIndex),
                LikeFailureConsumer(controller, commentId, commentInfo, 3)
            )
    }
}
