package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent

/**
 * Deferred stickyComment call for the click event captured at construction.
 */
class CommentStickyAction(
    private val controller: VideoCommentListController,
    private val event: CommentClickEvent,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        controller.stickyComment(event)
    }
}
