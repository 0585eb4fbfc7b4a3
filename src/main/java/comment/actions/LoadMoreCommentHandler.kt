/*
 * Asks the controller to load further comments through loadMoreCommentV2 each time it is invoked.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController

class LoadMoreCommentHandler(private val controller: VideoCommentListController) : Function0<Unit> {
    override fun invoke() {
        controller.loadMoreCommentV2()
    }
}
