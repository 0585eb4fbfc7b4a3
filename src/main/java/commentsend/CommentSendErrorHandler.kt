/*
 * Handles a failed text-comment send as an Rx error consumer. It first records the failure on the
 * submit trace, then updates the controller's send state and hands the error to the controller.
 */
package commentsend

import appenv.AppEnv
import com.xingin.matrix.comment.list.VideoCommentListController
import commentcontent.CommentContentType
import commenttrack.CommentTrack
import errorutil.ErrorCodeUtils
import io.reactivex.functions.Consumer

/** A text comment failed to send (traceId): the panel shows why. */
class CommentSendErrorHandler(private val traceId: String, private val controller: VideoCommentListController, private val requestCode: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Only debug builds record the failure; the message falls back to "" when the error has
        // none.
        if (AppEnv.isDebug()) {
            CommentTrack.trackSubmitError(traceId, CommentContentType.COMMENT_CONTENT_TYPE_ONLY_TEXT, false,
                ErrorCodeUtils.getErrorCode(error), error.message ?: "")
        }
        controller.commentState.setSendState(3, false)
        controller.handleCommentError(error)
    }
}
