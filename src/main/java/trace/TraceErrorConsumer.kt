package trace

import apm.ApmTracker
import config.TraceSwitch
import io.reactivex.functions.Consumer
import logging.Logger

/** A traced comment request failed: logged, and its trace (traceId) ends as failed. */
class TraceErrorConsumer(private val traceId: String, private val type: Any, private val requestCode: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
        if (TraceSwitch.isEnabled()) ApmTracker.endSpan(traceId, type, false)
    }
}
