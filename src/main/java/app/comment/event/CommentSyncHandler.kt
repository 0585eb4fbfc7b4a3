/*
 * Handles comment sync events for this list, acting only when the event's note id matches the
 * list's note id. A delete sends the comment id and parent comment id to the repository, observes
 * the result on the main thread with a lifetime tied to the controller, and passes success and
 * failure to the delete consumers along with the sync flag. Like and unlike events go to
 * replyToComment together with whether the event's sync flag equals this controller's own flag.
 */
package app.comment.event

import com.uber.autodispose.AutoDispose
import com.xingin.matrix.comment.event.CommentSyncEvent
import app.comment.event.CommentClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
import commentapm.CommentActionTracker
import commentsync.CommentSyncType
import deleteconsumer.DeleteCommentConsumer
import errorconsumer.DeleteCommentErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import matrixconfig.MatrixConfig

class CommentSyncHandler(private val controller: CommentListController) : (CommentSyncEvent) -> Unit {
    override fun invoke(p1: CommentSyncEvent) {
        val action = p1.action
        val dataBean = p1.data
        // Any other sync type falls through the when and is ignored.
        when (action) {
            CommentSyncType.NOTE_COMMENT_DELETE -> {
                // A delete whose payload is not a CommentClickEvent is dropped silently; the like
                // branch does the same for a payload that is not a CommentLikeClickEvent.
                val comment = dataBean.currentCommentData as? CommentClickEvent
                if (comment != null) {
                    if (controller.commentListArguments.noteId == dataBean.noteId) {
                        val syncFlag = dataBean.syncFlag
                        if (MatrixConfig.isApmEnabled()) {
                            CommentActionTracker.startAction("$controller-$syncFlag", CommentSyncType.NOTE_COMMENT_DELETE)
                        }
                        // AutoDispose binds the subscription to the controller's scope, so the
                        // consumers are not called after that scope ends.
                        controller.repository.deleteComment(controller.commentListArguments.noteId, comment.commentId, comment.parentCommentId)
                                .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(controller))
                                .subscribe(DeleteCommentConsumer(controller, syncFlag, comment, 1), DeleteCommentErrorConsumer(controller, syncFlag, 1))
                    }
                }
            }
            CommentSyncType.NOTE_COMMENT_LIKE, CommentSyncType.NOTE_COMMENT_UNLIKE -> {
                val likeEvent = dataBean.currentCommentData as? CommentLikeClickEvent
                if (likeEvent != null) {
                    if (controller.commentListArguments.noteId == dataBean.noteId) {
                        controller.replyToComment(likeEvent, dataBean.syncFlag == controller.syncFlag)
                    }
                }
            }
        }
    }
}
