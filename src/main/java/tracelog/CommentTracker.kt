package tracelog

import apm.ApmTracker

/** Traces (APM) a comment request from its start (traceId) to its answer. */
object CommentTracker {
    @JvmStatic
    fun traceStart(traceId: String, type: Any, noteId: String, noteType: String, noteSource: String, isFirst: Boolean, appState: Any?) =
        ApmTracker.startLink(traceId, type, noteId, noteType, noteSource, isFirst, appState)

    @JvmStatic
    fun traceRequest(traceId: String, type: Any) = ApmTracker.markRequest(traceId, type)
}
