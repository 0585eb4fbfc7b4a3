/*
 * Callback for comment item clicks that opens the comment page with the click event, the
 * controller's context and the controller's current note feed.
 */
package app.comment.event

import com.xingin.matrix.v2.notedetail.action.CommentItemClickEvent
import commentrouter.CommentPageOpener

class BindCommentAction(val presenter: CommentListController) : (CommentItemClickEvent) -> Unit {
    override fun invoke(p1: CommentItemClickEvent) {
        val context = presenter.contextWrapper.context
        CommentPageOpener.open(context, p1, presenter.noteFeedGetter.getNoteFeed())
    }
}
