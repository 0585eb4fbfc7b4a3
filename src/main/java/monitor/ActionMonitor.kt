/*
 * Starts APM actions and spans for comment actions under the caller's key, passing the note and
 * comment details to spans as named attributes.
 */
package monitor

import apm.ApmTracker

/** Records (APM) the comment actions a list starts, under their keys. */
object ActionMonitor {
    @JvmStatic
    fun recordAction(key: String, type: Any) = ApmTracker.startAction(key, type)

    /**
     * Starts a span instead of an action under the same kind of key; networkType and appState may
     * be null and are passed on as they are.
     */
    @JvmStatic
    fun recordActionDetail(key: String, type: Any, noteId: String, noteType: String, noteSource: String, networkType: Any?,
                           appState: Any?, commentId: String) =
        ApmTracker.startSpan(key, type, "noteId" to noteId, "noteType" to noteType, "noteSource" to noteSource,
            "networkType" to networkType, "appState" to appState, "commentId" to commentId)
}
