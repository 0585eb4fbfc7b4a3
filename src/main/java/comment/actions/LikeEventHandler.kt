/*
 * Passes each like click event unchanged to the controller's postCommentLikeOrUnlikeEventIfNeed,
 * with no filtering of its own.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent

class LikeEventHandler(private val controller: VideoCommentListController) : Function1<CommentLikeClickEvent, Unit> {
    override fun invoke(event: CommentLikeClickEvent) {
        controller.postCommentLikeOrUnlikeEventIfNeed(event)
    }
}
