/*
 * Invoking it does not jump at once. The captured result reaches jumpAfterLoad only when the list
 * view runs the posted block, after work already queued on that view.
 */
package comment.actions

import com.xingin.comment.consumer.list.CommentListView
import com.xingin.matrix.comment.list.VideoCommentListController
import commentlist.CommentLoadResult
import kotlin.jvm.internal.Lambda

// 将加载结果的处理投递到列表视图的消息队列
class CommentRefreshAction(
    private val view: CommentListView,
    private val videoCommentListController: VideoCommentListController,
    private val loadResult: CommentLoadResult
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        view.post({
            videoCommentListController.jumpAfterLoad(loadResult)
        })
    }
}
