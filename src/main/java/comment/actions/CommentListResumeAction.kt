/*
 * Callback that resumes the controller's comments on each emission, only while the list is
 * showing.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController

class CommentListResumeAction(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "it") Unit, Unit> {

    override fun invoke(it: Unit) {
        if (controller.isShowing) {
            controller.resumeComments()
        }
    }
}
