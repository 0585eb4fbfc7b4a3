package app.comment.event

import com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent

/** Forwards comment like clicks to the controller. */
class CommentLikeForwarder(private val controller: CommentListController) : Function1<CommentLikeClickEvent, Unit> {
    /**
     * Every click is passed on; the controller decides whether to post it.
     */
    override fun invoke(p1: CommentLikeClickEvent) {
        controller.postCommentLikeOrUnlikeEventIfNeed(p1)
    }
}
