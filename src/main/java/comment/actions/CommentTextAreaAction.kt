/*
 * Opens the comment page for one captured comment, using the controller's activity, note feed and
 * note source. A null source is passed as an empty string.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commenthelper.CommentPageOpener
import noteaction.CommentItem

class CommentTextAreaAction(
    private val controller: VideoCommentListController,
    private val commentData: CommentItem
) : Function0<Unit> {

    override fun invoke() {
        CommentPageOpener.open(
            controller.activity,
            controller.noteFeed,
            commentData,
            controller.commentInfo.noteSource ?: ""
        )
    }
}
