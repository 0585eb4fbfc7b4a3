/*
 * Each result updates the list through the controller before the count and the trace are touched.
 */
package requestresult

import androidx.recyclerview.widget.DiffUtil
import apmtrack.CommentLoadApm
import app.comment.event.CommentListController
import io.reactivex.functions.Consumer
import matrixconfig.MatrixConfig

/** Shows a further page of comments and ends the request's APM trace (requestKey). */
class RequestResultConsumer(
    private val requestKey: String,
    private val request: Any,
    private val controller: CommentListController,
    private val requestCode: Int
) : Consumer<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
    override fun accept(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        controller.applyDiffResult(result)
        // The Triple's third value is taken as the comment count.
        controller.commentListArguments.setCommentCount(result.third)
        // With APM off, no trace result is recorded.
        if (MatrixConfig.isApmEnabled()) CommentLoadApm.onLoadResult(requestKey, true)
    }
}
