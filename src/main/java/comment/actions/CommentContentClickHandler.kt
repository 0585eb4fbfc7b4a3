/*
 * Forwards each comment content click event unchanged to the controller's onCommentContentClick,
 * so the controller can be passed where a function is expected.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent

class CommentContentClickHandler(private val receiver: VideoCommentListController) : (CommentClickEvent) -> Unit {
    override fun invoke(it: CommentClickEvent) {
        receiver.onCommentContentClick(it)
    }
}
