/*
 * Event callback that hands each comment like click event, unchanged, to the controller's
 * postCommentLikeOrUnlikeEventIfNeed method for handling.
 */
package comment.actions

import action.CommentLikeClickEvent
import com.xingin.matrix.comment.list.VideoCommentListController

class CommentLikeEventHandler(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "event") CommentLikeClickEvent, Unit> {

    override fun invoke(event: CommentLikeClickEvent) {
        controller.postCommentLikeOrUnlikeEventIfNeed(event)
    }
}
