/*
 * Passes each go-to-post button click event unchanged to the controller's onGoToPostBtnClick.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import noteaction.GoToPostBtnClickEvent

class GoToPostBtnClickHandler(private val controller: VideoCommentListController) : Function1<GoToPostBtnClickEvent, Unit> {
    override fun invoke(p1: GoToPostBtnClickEvent) {
        controller.onGoToPostBtnClick(p1)
    }
}
