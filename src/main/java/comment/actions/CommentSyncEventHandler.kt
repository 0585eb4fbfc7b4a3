/*
 * Reacts to comment sync events for the note this controller shows. Delete events trigger the
 * repository delete call, and like or unlike events update the displayed like state. Events for
 * other notes, or whose payload has an unexpected type, are ignored.
 */
package comment.actions

import actiontype.NoteActionType
import com.uber.autodispose.AutoDispose
import com.xingin.matrix.comment.list.VideoCommentListController
import config.MatrixConfig
import deletecallback.DeleteSuccessConsumer
import deletefailure.DeleteFailureConsumer
import monitor.ActionMonitor
import noteaction.CommentItem
import noteaction.CommentLikeInfo
import syncevent.CommentSyncEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class CommentSyncEventHandler(private val controller: VideoCommentListController) : Function1<CommentSyncEvent, Unit> {

    override fun invoke(syncData: CommentSyncEvent) {
        when (syncData.type) {
            NoteActionType.NOTE_COMMENT_DELETE -> {
                // This is a safe cast. A payload that is not a CommentItem gives null, and the
                // delete is skipped.
                val commentData = syncData.data.currentCommentData as? CommentItem
                if (commentData != null && controller.commentInfo.noteId == syncData.data.noteId) {
                    // The flag comes from the event, not from the controller. The same value goes
                    // to the monitor and to both consumers, so results are matched to this
                    // request.
                    val syncFlag = syncData.data.syncFlag
                    if (MatrixConfig.isActionMonitorEnabled()) {
                        ActionMonitor.recordAction("${controller}-$syncFlag", NoteActionType.NOTE_COMMENT_DELETE)
                    }

                    controller.commentRepository
                        .deleteComment(controller.commentInfo.noteId, commentData.commentId, commentData.deleteParam)
                        .o0(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(controller))
                        .subscribe(DeleteSuccessConsumer(controller, syncFlag, 1), DeleteFailureConsumer(controller, syncFlag, 2))
                }
            }
            NoteActionType.NOTE_COMMENT_LIKE, NoteActionType.NOTE_COMMENT_UNLIKE -> {
                val commentInfo = syncData.data.currentCommentData as? CommentLikeInfo
                if (commentInfo != null && controller.commentInfo.noteId == syncData.data.noteId) {
                    // The second argument is true only when the event carries the same flag as the
                    // controller's likeSyncFlag.
                    controller.updateCommentLike(commentInfo, controller.likeSyncFlag == syncData.data.syncFlag)
                }
            }
            else -> {}
        }
    }
}
