/*
 * Forwards each comment image click event unchanged to the controller's onCommentImageClick, so
 * the controller can be passed where a function is expected.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.notedetail.action.CommentImageClickEvent

class CommentImageClickHandler(private val receiver: VideoCommentListController) : (CommentImageClickEvent) -> Unit {
    override fun invoke(it: CommentImageClickEvent) {
        receiver.onCommentImageClick(it)
    }
}
