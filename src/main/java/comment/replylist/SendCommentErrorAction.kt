/*
 * Handles a failed comment send. When tracking is enabled, it logs a send result with the error
 * code and message, then a failure event. Both are typed image-only for null or empty text and
 * text-with-image otherwise. Afterwards it reports to the send monitor and tells the controller
 * the send failed, passing the throwable.
 */
package comment.replylist

import android.text.SpannableStringBuilder

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

import commentconfig.CommentSendConfig
import commenttype.CommentContentType
import errorutil.ErrorCodeUtils
import sendtrack.CommentSendTracker

class SendCommentErrorAction(
    val pageId: String,
    val contentText: SpannableStringBuilder?,
    val controller: CommentReplyListPageController
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        if (CommentSendConfig.isTrackEnabled()) {
            CommentSendTracker.onSendResult(
                pageId, if (contentText.isNullOrEmpty()) {
                    CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
                } else {
                    CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
                }, false, ErrorCodeUtils.getErrorCode(e), e.message ?: ""
            )
            CommentSendTracker.onSendFailure(
                pageId,
                if (contentText.isNullOrEmpty()) {
                    CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
                } else {
                    CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
                }
            )
        }
        // Reports code 3 with the GIF flag fixed to false, whereas the success path passes the
        // result's own flag.
        controller.getSendMonitor().report(3, false)
        controller.onSendFailed(e)
    }
}
