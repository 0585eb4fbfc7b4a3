/*
 * Inserts a picked picture entry: both pair values go to insertContent on the current edit text
 * under the "pic" type.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController

class PicInsertAction(private val controller: VideoCommentListController) : (Pair<String, String>) -> Unit {
    override fun invoke(pair: Pair<String, String>) {
        controller.insertContent(pair.first, pair.second, controller.currentEditText, false, "pic")
    }
}
