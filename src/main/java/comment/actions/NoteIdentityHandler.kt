/*
 * Tracks an input click for the note, then opens the input keyboard with the pair's two strings
 * and the controller's current hint.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import kotlin.jvm.internal.Lambda
import track.CommentInputTracker

/**
 * 笔记ID处理
 */
class NoteIdentityHandler(
    val videoCommentListController: VideoCommentListController
) : Lambda<Unit>(1),
    (Pair<String, String>) -> Unit {

    override fun invoke(pair: Pair<String, String>) {
        // A null source or type is sent as an empty string, and the note id fills both the first
        // and the last argument.
        CommentInputTracker.trackInputClick(
            this.videoCommentListController.commentInfo.noteId,
            this.videoCommentListController.commentInfo.noteSource ?: "",
            this.videoCommentListController.commentInfo.noteType ?: "",
            this.videoCommentListController.commentInfo.noteId
        ).track()
        videoCommentListController.showInputKeyboard(
            pair.first, pair.second, this.videoCommentListController.inputHint
        )
    }
}
