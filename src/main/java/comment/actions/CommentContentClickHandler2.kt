/*
 * Event callback that passes each comment content click event, unchanged, to the video comment
 * list controller for handling.
 */
package comment.actions

import action.CommentClickEvent
import com.xingin.matrix.comment.list.VideoCommentListController

class CommentContentClickHandler2(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "event") CommentClickEvent, Unit> {

    override fun invoke(event: CommentClickEvent) {
        controller.onCommentContentClick(event)
    }
}
