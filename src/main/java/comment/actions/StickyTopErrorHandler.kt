/*
 * Handles a failed pin or unpin request, with isReverse selecting the unpin event type. It logs
 * the error and, with APM enabled, records a failed result carrying the error code and the message
 * (an empty string when null). It then ends the measurement under the controller-and-note-id key
 * that StickyTopHandler also uses.
 */
package comment.actions

import apm.StickyTopApmTracker
import com.xingin.matrix.comment.list.VideoCommentListController
import commentevent.CommentApmType
import config.ApmConfig
import errors.ErrorCodeUtils
import kotlin.jvm.internal.Lambda

class StickyTopErrorHandler(
    private val videoCommentListController: VideoCommentListController,
    private val noteId: String,
    private val isReverse: Boolean
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        LogErrorReference3().invoke(it)
        if (ApmConfig.isEnabled()) {
            val mag = StickyTopApmTracker
            mag.onResult(
                "${videoCommentListController}-$noteId",
                if (isReverse) CommentApmType.NOTE_COMMENT_STICKY_TOP_REVERSE else CommentApmType.NOTE_COMMENT_STICKY_TOP,
                false,
                ErrorCodeUtils.getErrorCode(it),
                it.message ?: ""
            )
            mag.onEnd(
                "${videoCommentListController}-$noteId",
                if (isReverse) CommentApmType.NOTE_COMMENT_STICKY_TOP_REVERSE else CommentApmType.NOTE_COMMENT_STICKY_TOP
            )
        }
    }
}
