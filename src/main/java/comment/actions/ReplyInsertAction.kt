/*
 * Inserts reply content: the pair goes to insertContent on the current edit text with the flag
 * true and no type argument.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController

class ReplyInsertAction(private val controller: VideoCommentListController) : (Pair<String, String>) -> Unit {
    override fun invoke(pair: Pair<String, String>) {
        controller.insertContent(pair.first, pair.second, controller.currentEditText, true)
    }
}
