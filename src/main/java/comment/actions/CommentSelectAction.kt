/*
 * Captures one comment item and, when invoked, hands it to the controller's onCommentSelected.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import noteaction.CommentItem

class CommentSelectAction(
    private val controller: VideoCommentListController,
    private val commentData: CommentItem
) : Function0<Unit> {
    override fun invoke() {
        controller.onCommentSelected(commentData)
    }
}
