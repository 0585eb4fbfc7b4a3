/*
 * Event callback that passes each comment image click event, unchanged, to the video comment list
 * controller for handling.
 */
package comment.actions

import action.CommentImageClickEvent
import com.xingin.matrix.comment.list.VideoCommentListController

class CommentImageClickHandler2(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "event") CommentImageClickEvent, Unit> {

    override fun invoke(event: CommentImageClickEvent) {
        controller.onCommentImageClick(event)
    }
}
