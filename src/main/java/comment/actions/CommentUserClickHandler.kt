/*
 * Forwards each comment user click event unchanged to the controller's onCommentUserClick, so the
 * controller can be passed where a function is expected.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.notedetail.action.CommentUserClickEvent

class CommentUserClickHandler(private val receiver: VideoCommentListController) : (CommentUserClickEvent) -> Unit {
    override fun invoke(it: CommentUserClickEvent) {
        receiver.onCommentUserClick(it)
    }
}
