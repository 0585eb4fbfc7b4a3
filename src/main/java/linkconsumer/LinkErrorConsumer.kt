package linkconsumer

import apm.ApmTracker
import io.reactivex.functions.Consumer
import logging.Logger

/** A failed request of a link trace (session): logged, and the trace ends as failed. */
class LinkErrorConsumer(private val session: String, private val linkType: Any, private val requestCode: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
        ApmTracker.endSpan(session, linkType, false)
    }
}
