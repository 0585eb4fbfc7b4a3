/*
 * Logs a comment-load failure. When APM is enabled, it also reports the load as failed under a
 * dialog-note-open-time key, which is the same key ListUpdateHandler uses to report success.
 */
package comment.actions

import apm.CommentLoadApmTracker
import com.xingin.matrix.comment.list.VideoCommentListController
import config.ApmConfig
import kotlin.jvm.internal.Lambda

/**
 * 评论错误处理 - 处理评论加载错误
 */
class CommentErrorHandler(
    private val videoCommentListController: VideoCommentListController
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Logging runs even when APM is disabled.
        LogErrorReference2().invoke(it)
        if (ApmConfig.isEnabled()) {
            CommentLoadApmTracker.onLoadResult(
                "${videoCommentListController.dialog}-${videoCommentListController.commentInfo.noteId}-${videoCommentListController.openTimestamp}",
                false
            )
        }
    }
}
