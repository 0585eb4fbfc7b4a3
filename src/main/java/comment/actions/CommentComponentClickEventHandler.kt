/*
 * Forwards each comment component click event unchanged to the controller's
 * onCommentComponentClick. It holds no state of its own.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder

class CommentComponentClickEventHandler(
    private val controller: VideoCommentListController
) : Function1<CommentComponentBinder.CommentComponentClickEvent, Unit> {

    override fun invoke(event: CommentComponentBinder.CommentComponentClickEvent) {
        controller.onCommentComponentClick(event)
    }
}
