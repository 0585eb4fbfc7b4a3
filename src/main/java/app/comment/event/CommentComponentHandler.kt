package app.comment.event

import com.xingin.entities.comment.external.CommentComponent

/** Tracks the impression of a comment component. */
class CommentComponentHandler(private val controller: CommentListController) : Function1<CommentComponent, Unit> {
    override fun invoke(p1: CommentComponent) {
        // Each component reported by the bind callback is tracked here, with no filtering.
        controller.commentListTracker.trackComponentImpression(p1)
    }
}
