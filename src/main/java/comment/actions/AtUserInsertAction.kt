/*
 * Inserts a picked mention: an at sign is appended to the current edit text first, then
 * insertContent adds the nickname and user id under the "at" type.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController

class AtUserInsertAction(private val controller: VideoCommentListController) : (Pair<String, String>) -> Unit {
    override fun invoke(pair: Pair<String, String>) {
        val (nickname, userId) = pair
        val builder = controller.currentEditText.append('@')
        controller.insertContent(nickname, userId, builder, false, "at")
    }
}
