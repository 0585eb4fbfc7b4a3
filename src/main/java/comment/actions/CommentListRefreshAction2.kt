/*
 * Callback that refreshes the controller's comments on each emission, but only while the comment
 * list is showing.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController

class CommentListRefreshAction2(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "it") Unit, Unit> {

    override fun invoke(it: Unit) {
        if (controller.isShowing) {
            controller.refreshComments()
        }
    }
}
