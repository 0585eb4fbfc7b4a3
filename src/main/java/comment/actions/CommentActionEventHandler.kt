/*
 * Routes comment actions to the list controller. Panel visibility changes and comment selections
 * are handled, and every other action kind is ignored.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import common.CommentAction

class CommentActionEventHandler(private val controller: VideoCommentListController) : Function1<CommentAction, Unit> {
    override fun invoke(action: CommentAction) {
        when (action) {
            is CommentAction.PanelStateChanged -> {
                // When the panel is shown, the controller's shown hook runs before auto-tracking
                // is bound.
                if (action.shown) {
                    controller.onPanelShown()
                    controller.bindAutoTrack()
                } else {
                    controller.onPanelHidden()
                }
                // panelShown is set only after the show or hide callbacks, so those callbacks run
                // while it still holds the previous value.
                controller.panelShown = action.shown
            }
            is CommentAction.CommentSelected -> {
                controller.onCommentSelected(action.comment)
            }
            else -> {}
        }
    }
}
