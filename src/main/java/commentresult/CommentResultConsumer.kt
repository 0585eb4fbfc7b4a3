/*
 * Consumes a comment list load after a post: it applies the diff, updates the comment count and
 * scrolls to the posted comment's row.
 */
package commentresult

import androidx.recyclerview.widget.DiffUtil
import app.comment.event.CommentListController
import comment.config.CommentConfig
import comment.config.SubCommentConfig
import commentmodel.CommentInfo
import io.reactivex.functions.Consumer

/** Shows a comment just posted and scrolls to it. */
class CommentResultConsumer(
    private val controller: CommentListController,
    private val comment: CommentInfo,
    private val requestCode: Int
) : Consumer<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
    override fun accept(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        controller.applyDiffResult(result)
        controller.commentListArguments.setCommentCount(result.third)
        // Matches the posted comment's id against both top-level and reply rows. A result of -1
        // means the comment is not among the loaded rows, so no scroll happens.
        val row = result.first.indexOfFirst { (it as? CommentConfig)?.comment?.id == comment.id || (it as? SubCommentConfig)?.comment?.id == comment.id }
        if (row >= 0) controller.presenter.commentListView().scrollToPosition(row)
    }
}
