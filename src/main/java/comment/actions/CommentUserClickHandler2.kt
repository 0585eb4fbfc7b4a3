/*
 * Event callback that passes each comment user click event, unchanged, to the video comment list
 * controller for handling.
 */
package comment.actions

import action.CommentUserClickEvent
import com.xingin.matrix.comment.list.VideoCommentListController

class CommentUserClickHandler2(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "event") CommentUserClickEvent, Unit> {

    override fun invoke(event: CommentUserClickEvent) {
        controller.onCommentUserClick(event)
    }
}
