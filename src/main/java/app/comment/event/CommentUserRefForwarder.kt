package app.comment.event

import com.xingin.matrix.v2.notedetail.action.CommentUserClickEvent

/** Forwards comment user clicks to the controller. */
class CommentUserRefForwarder(private val controller: CommentListController) : Function1<CommentUserClickEvent, Unit> {
    /**
     * The event is passed on unchanged; this adds no filtering of its own.
     */
    override fun invoke(p1: CommentUserClickEvent) {
        controller.onCommentUserClick(p1)
    }
}
