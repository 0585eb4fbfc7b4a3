/*
 * Forwards the list, DiffUtil result and Int, packed as one Triple, unchanged to the controller's
 * setData.
 */
package comment.actions

import androidx.recyclerview.widget.DiffUtil
import com.xingin.matrix.comment.list.VideoCommentListController

class DataSetHandler(private val controller: VideoCommentListController) : Function1<Triple<List<Any>, DiffUtil.DiffResult, Int>, Unit> {
    override fun invoke(data: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        controller.setData(data)
    }
}
