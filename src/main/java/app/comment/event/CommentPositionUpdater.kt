/*
 * Rewrites an impression's position through the repository's mapping, then hands the info to the
 * tracker.
 */
package app.comment.event

import commenttrack.CommentImpressionInfo

/** Maps the comment position and tracks the impression. */
class CommentPositionUpdater(private val controller: CommentListController) : Function1<CommentImpressionInfo, Unit> {
    override fun invoke(p1: CommentImpressionInfo) {
        // Mutates p1 in place before tracking, so the tracker sees the mapped position.
        p1.commentPosition = controller.repository.mapCommentPosition(p1.commentPosition)
        controller.commentListTracker.trackCommentImpression(p1)
    }
}
