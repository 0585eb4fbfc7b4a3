/*
 * Captures a comment, its link tags and mentioned users when built, and on each later call passes
 * those same values to the controller's updateComments.
 */
package comment.actions

import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.VideoCommentListController
import commentmodel.CommentInfo
import commentmodel.CommentTag

class CommentListRefreshAction(
    private val controller: VideoCommentListController,
    private val comment: CommentInfo?,
    private val comments: List<CommentTag>,
    private val atUsers: List<AtUserInfo>
) : () -> Unit {
    override fun invoke() {
        controller.updateComments(comment, comments, atUsers)
    }
}
