package requesterror

import apmtrack.CommentLoadApm
import io.reactivex.functions.Consumer
import logging.Logger
import matrixconfig.MatrixConfig

/** A failed request of the comment list: logged, and its APM trace (requestKey) ends as failed. */
class RequestErrorConsumer(private val requestKey: String, private val request: Any, private val requestCode: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
        if (MatrixConfig.isApmEnabled()) CommentLoadApm.onLoadResult(requestKey, false)
    }
}
