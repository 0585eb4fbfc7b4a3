/*
 * Applies a computed list update to the controller. When built with the sticky-top flag, it also
 * clears the anchor comment id and, with APM enabled, reports the comment load as successful.
 */
package comment.actions

import androidx.recyclerview.widget.DiffUtil
import apm.CommentLoadApmTracker
import com.xingin.matrix.comment.list.VideoCommentListController
import config.ApmConfig
import kotlin.jvm.internal.Lambda

/**
 * 列表更新处理
 */
class ListUpdateHandler(
    private val videoCommentListController: VideoCommentListController,
    private val showAndClearStickyTopReplyHint: Boolean
) : Lambda<Unit>(1), (Triple<List<Any>, DiffUtil.DiffResult, Int>) -> Unit {

    override fun invoke(update: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        // The triple of items, diff result and Int is passed on unchanged.
        videoCommentListController.updateCommentList(update)
        if (this.showAndClearStickyTopReplyHint) {
            videoCommentListController.commentInfo.anchorCommentId = ""
            if (ApmConfig.isEnabled()) {
                // This is the same dialog-note-open-time key that CommentErrorHandler uses for
                // failures.
                CommentLoadApmTracker.onLoadResult(
                    "${videoCommentListController.dialog}-${videoCommentListController.commentInfo.noteId}-${videoCommentListController.openTimestamp}",
                    true
                )
            }
        }
    }
}
