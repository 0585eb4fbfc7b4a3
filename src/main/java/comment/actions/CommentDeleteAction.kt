/*
 * Starts a comment deletion by posting a delete sync event instead of calling the repository.
 * CommentSyncEventHandler handles that event type by calling deleteComment. A sync flag stored on
 * the controller links the event, the monitor record and the later result consumers.
 */
package comment.actions

import actiontype.NoteActionType
import bus.EventCenter
import com.xingin.matrix.comment.list.VideoCommentListController
import config.MatrixConfig
import env.EnvInfo
import monitor.ActionMonitor
import noteaction.CommentItem
import comment.entity.CommentSyncData
import syncevent.CommentSyncEvent

class CommentDeleteAction(
    private val controller: VideoCommentListController,
    private val noteData: CommentItem
) : Function0<Unit> {
    override fun invoke() {
        // The flag is built from the note id, the comment id and the current time. It is saved on
        // the controller before the event is posted, so anything reading deleteSyncFlag afterwards
        // sees this request's value.
        controller.deleteSyncFlag = android.support.v4.media.b.e(
            controller.commentInfo.noteId,
            noteData.commentId,
            System.currentTimeMillis()
        )
        EventCenter.post(
            CommentSyncEvent(
                NoteActionType.NOTE_COMMENT_DELETE,
                CommentSyncData(
                    noteId = controller.commentInfo.noteId,
                    syncFlag = controller.deleteSyncFlag,
                    currentCommentData = noteData
                )
            )
        )

        // Monitoring runs only when enabled. Its key joins the controller's string form and the
        // sync flag, and a null note type or source is recorded as an empty string.
        if (MatrixConfig.isActionMonitorEnabled()) {
            ActionMonitor.recordActionDetail(
                controller.toString() + "-" + controller.deleteSyncFlag,
                NoteActionType.NOTE_COMMENT_DELETE,
                controller.commentInfo.noteId,
                controller.commentInfo.noteType ?: "",
                controller.commentInfo.noteSource ?: "",
                EnvInfo.networkType(),
                EnvInfo.appState(),
                noteData.commentId
            )
        }
    }
}
