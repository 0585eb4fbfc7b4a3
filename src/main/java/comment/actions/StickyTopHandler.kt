/*
 * Handles the result of a pin or unpin request, with isReverse marking unpin. It shows a toast for
 * the outcome and reloads the comments only on success. With APM enabled, it marks a start and an
 * end using the same controller-and-note-id key and event type as StickyTopErrorHandler.
 */
package comment.actions

import apm.StickyTopApmTracker
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.VideoCommentListController
import commentapi.OperationResult
import commentevent.CommentApmType
import config.ApmConfig
import kotlin.jvm.internal.Lambda
import toast.ToastUtils

class StickyTopHandler(
    private val videoCommentListController: VideoCommentListController,
    private val noteId: String,
    private val isReverse: Boolean
) : Lambda<Unit>(1), (OperationResult) -> Unit {

    override fun invoke(it: OperationResult) {
        if (ApmConfig.isEnabled()) {
            // Start and end are both marked inside this callback, around the toast and the refresh
            // call.
            StickyTopApmTracker.onStart(
                "${videoCommentListController}-$noteId",
                if (isReverse) CommentApmType.NOTE_COMMENT_STICKY_TOP_REVERSE else CommentApmType.NOTE_COMMENT_STICKY_TOP
            )
        }

        if (it.success) {
            // The success text differs between pin and unpin, while a failure shows one shared
            // message for both.
            ToastUtils.show(
                videoCommentListController.activity.resources.getString(
                    if (isReverse) R.string.matrix_common_sticky_top_cancel_success
                    else R.string.matrix_common_sticky_top_success
                )
            )
            videoCommentListController.refreshComments(true, false)
        } else {
            ToastUtils.show(
                videoCommentListController.activity.resources.getString(R.string.matrix_common_sticky_top_failed)
            )
        }

        if (ApmConfig.isEnabled()) {
            StickyTopApmTracker.onEnd(
                "${videoCommentListController}-$noteId",
                if (isReverse) CommentApmType.NOTE_COMMENT_STICKY_TOP_REVERSE else CommentApmType.NOTE_COMMENT_STICKY_TOP
            )
        }
    }
}
