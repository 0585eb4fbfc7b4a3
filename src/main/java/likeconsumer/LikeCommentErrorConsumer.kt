package likeconsumer

import apm.ApmTracker
import app.comment.event.CommentListController
import com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
import io.reactivex.functions.Consumer
import logging.Logger
import matrixconfig.MatrixConfig

/** A failed like: logged; the APM action ends as failed. The row keeps its state. */
class LikeCommentErrorConsumer(
    private val controller: CommentListController,
    private val commentId: String,
    private val likeInfo: CommentLikeClickEvent,
    private val requestCode: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
        if (MatrixConfig.isApmEnabled()) ApmTracker.endSpan("$controller-$commentId", null, false)
    }
}
