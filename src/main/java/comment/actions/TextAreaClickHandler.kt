/*
 * On a text area click, tracks the comment component only when no component of type 101 is
 * present.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commenthelper.CommentTrackUtils

class TextAreaClickHandler(private val controller: VideoCommentListController) : Function0<Unit> {
    override fun invoke() {
        val commentComponent = controller.commentInfo.commentComponent
        // A null component counts as not 101, so tracking still runs. A null tracker is skipped by
        // the safe call.
        val activateInterstitialComments = commentComponent != null && commentComponent.commentComponentType == 101
        if (!activateInterstitialComments) {
            CommentTrackUtils.componentTracker(controller.commentInfo)?.track()
        }
    }
}
