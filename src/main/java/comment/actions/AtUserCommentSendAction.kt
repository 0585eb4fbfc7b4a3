/*
 * Deferred action that sends a comment with its media items and mentioned users through the
 * controller, unless it was built as silent.
 */
package comment.actions

import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.VideoCommentListController
import model.CommentModel
import model.MediaItem

class AtUserCommentSendAction(
    private val silent: Boolean,
    private val controller: VideoCommentListController,
    private val comment: CommentModel,
    private val mediaItems: List<MediaItem>,
    private val atUsers: List<AtUserInfo>
) : Function0<Unit> {

    override fun invoke() {
        // A silent instance does nothing when invoked.
        if (!silent) {
            controller.sendComment(comment, mediaItems, atUsers)
        }
    }
}
