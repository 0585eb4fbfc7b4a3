/*
 * Event callback that passes each go-to-post button click event, unchanged, to the video comment
 * list controller for handling.
 */
package comment.actions

import action.GoToPostBtnClickEvent
import com.xingin.matrix.comment.list.VideoCommentListController

class GoToPostBtnClickHandler2(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "event") GoToPostBtnClickEvent, Unit> {

    override fun invoke(event: GoToPostBtnClickEvent) {
        controller.onGoToPostBtnClick(event)
    }
}
