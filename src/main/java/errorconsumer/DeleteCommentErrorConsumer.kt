package errorconsumer

import apm.ApmTracker
import app.comment.event.CommentListController
import io.reactivex.functions.Consumer
import logging.Logger
import matrixconfig.MatrixConfig

/** A failed delete: logged; the APM action (by syncFlag) ends as failed. */
class DeleteCommentErrorConsumer(private val controller: CommentListController, private val syncFlag: String, private val requestCode: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
        if (MatrixConfig.isApmEnabled()) ApmTracker.endSpan("$controller-$syncFlag", null, false)
    }
}
