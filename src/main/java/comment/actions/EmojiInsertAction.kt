/*
 * Inserts a picked emoji: both pair values go to insertContent on the current edit text with the
 * flag false and the "emoji" type.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController

class EmojiInsertAction(private val controller: VideoCommentListController) : (Pair<String, String>) -> Unit {
    override fun invoke(pair: Pair<String, String>) {
        controller.insertContent(pair.first, pair.second, controller.currentEditText, false, "emoji")
    }
}
