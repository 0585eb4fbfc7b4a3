/*
 * Handles a failed comment send on the picture path. In debug builds it records the submit error,
 * with error code and message, and then the submit finish. In every build it then updates the send
 * state and hands the throwable to handleCommentError.
 */
package comment.actions

import android.text.SpannableStringBuilder
import appenv.AppEnv
import com.xingin.matrix.comment.list.VideoCommentListController
import commentcontent.CommentContentType
import commenttrack.CommentTrack
import errorcode.ErrorCodeHelper

class CommentSendErrorAction(
    private val traceId: String,
    private val builder: SpannableStringBuilder,
    private val controller: VideoCommentListController
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        if (AppEnv.isDebug()) {
            // Any text in the builder marks the send as text with image; an empty builder means
            // image only.
            val contentType = if (builder.isNotEmpty()) {
                CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
            } else {
                CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
            }
            CommentTrack.trackSubmitError(traceId, contentType, false, ErrorCodeHelper.getErrorCode(p1), p1.message ?: "")
            CommentTrack.trackSubmitFinish(traceId, contentType)
        }
        controller.commentState.setSendState(3, false)
        controller.handleCommentError(p1)
    }
}
