package app.comment.event

import com.xingin.matrix.v2.notedetail.action.CommentClickEvent

/** Forwards comment content clicks to the controller. */
class CommentContentClickForwarder(private val controller: CommentListController) : Function1<CommentClickEvent, Unit> {
    /**
     * The click event is passed on unchanged, with no checks here.
     */
    override fun invoke(p1: CommentClickEvent) {
        controller.onCommentContentClick(p1)
    }
}
