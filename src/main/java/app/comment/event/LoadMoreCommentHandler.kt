/*
 * Delegates each invocation to the controller's loadMoreCommentV2.
 */
package app.comment.event

class LoadMoreCommentHandler(private val controller: CommentListController) : () -> Unit {
    override fun invoke() {
        controller.loadMoreCommentV2()
    }
}
