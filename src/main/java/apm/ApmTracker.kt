/*
 * Every span helper shares one map from key to open span, guarded by locking on that map. A key
 * therefore has at most one open span, and starting it again drops the earlier span unreported.
 * The sticky-top, comment-page, action and link helpers only choose the type, attributes or mark
 * name, then forward to startSpan, mark and endSpan.
 */
package apm

import android.os.SystemClock
import xytrack.TrackerUploader

/**
 * Sends APM reports, and times named spans: a span starts under a key (with its type and the
 * values it is tagged with), collects marks, and is reported as one ApmSpan when it ends. A span
 * that ends without having started is reported from the end on.
 */
object ApmTracker {

    /** One timed operation as it is reported. */
    class ApmSpan(
        @JvmField val key: String,
        @JvmField val type: Any?,
        @JvmField val attributes: Map<String, Any?>,
        @JvmField val startMs: Long,
    ) {
        /**
         * Mark names map to elapsed-realtime timestamps in insertion order, and marking a name
         * again overwrites its time.
         */
        @JvmField val marks: MutableMap<String, Long> = LinkedHashMap()
        @JvmField var durationMs = 0L
        /**
         * endSpan ANDs this with its own flag, so a failure recorded by onResult stays a failure
         * even though onEnd passes true.
         */
        @JvmField var success = true
        @JvmField var errorCode = 0
        @JvmField var errorMessage = ""
    }

    private val spans = HashMap<String, ApmSpan>()

    @JvmStatic
    fun report(report: Any) {
        TrackerUploader.sendApm(report)
    }

    @JvmStatic
    fun startSpan(key: String, type: Any?, vararg attributes: Pair<String, Any?>) {
        // This replaces any open span under key, discarding its marks and result.
        synchronized(spans) { spans[key] = ApmSpan(key, type, mapOf(*attributes), SystemClock.elapsedRealtime()) }
    }

    private fun span(key: String, type: Any?): ApmSpan = synchronized(spans) {
        // A mark or result before any start opens an empty span timed from that call.
        spans.getOrPut(key) { ApmSpan(key, type, emptyMap(), SystemClock.elapsedRealtime()) }
    }

    @JvmStatic
    fun mark(key: String, name: String) {
        span(key, null).marks[name] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun endSpan(key: String, type: Any?, success: Boolean) {
        // A key with no open span is reported with a duration of about zero, since its start is
        // taken now.
        val span = synchronized(spans) { spans.remove(key) } ?: ApmSpan(key, type, emptyMap(), SystemClock.elapsedRealtime())
        // For example, a start at 10000 and an end at 10350 of elapsed realtime gives 350 ms.
        span.durationMs = SystemClock.elapsedRealtime() - span.startMs
        span.success = span.success && success
        report(span)
    }

    // Sticky-top requests.

    @JvmStatic
    fun onStart(key: String, type: Any?) = startSpan(key, type)

    /** Records the outcome; the span is reported by onEnd. */
    @JvmStatic
    fun onResult(key: String, type: Any?, success: Boolean, errorCode: Int, errorMessage: String) {
        // This records the outcome without ending the span, and a later call overwrites an earlier
        // one.
        span(key, type).apply {
            this.success = success
            this.errorCode = errorCode
            this.errorMessage = errorMessage
        }
    }

    @JvmStatic
    fun onEnd(key: String, type: Any?) = endSpan(key, type, true)

    // Comment list loads.

    @JvmStatic
    fun onPageStart(key: String, noteId: String?, noteType: String?, source: String?, isLogin: Boolean?, isVisitor: Boolean?,
                    isNoteAuthor: Boolean?, extra: String?, startTime: Long) {
        // The caller's startTime is kept only as an attribute; the duration still runs from this
        // call.
        startSpan(key, "comment_page_load", "noteId" to noteId, "noteType" to noteType, "source" to source, "isLogin" to isLogin,
            "isVisitor" to isVisitor, "isNoteAuthor" to isNoteAuthor, "extra" to extra, "startTime" to startTime)
    }

    @JvmStatic
    fun onAttach(key: String) = mark(key, "attach")

    @JvmStatic
    fun onBindFinish(key: String) = mark(key, "bind_finish")

    @JvmStatic
    fun onRequestStart(key: String, request: Any?, noteId: String?, noteType: String?, source: String?, isLogin: Boolean?, isVisitor: Boolean?) {
        startSpan(key, request, "noteId" to noteId, "noteType" to noteType, "source" to source, "isLogin" to isLogin, "isVisitor" to isVisitor)
    }

    @JvmStatic
    fun onRequestSent(key: String, request: Any?) = mark(key, "request_sent")

    /**
     * A load with no open span is reported with a null type.
     */
    @JvmStatic
    fun onLoadResult(key: String, success: Boolean) = endSpan(key, null, success)

    // Comment actions (like, delete, ...) and links (sub-comment load more).

    @JvmStatic
    fun onAction(key: String, type: Any?, noteId: String?, noteType: String?, source: String?, isLogin: Boolean?, isVisitor: Boolean?, commentId: String?) {
        startSpan(key, type, "noteId" to noteId, "noteType" to noteType, "source" to source, "isLogin" to isLogin,
            "isVisitor" to isVisitor, "commentId" to commentId)
    }

    @JvmStatic
    fun startAction(key: String, type: Any?) = startSpan(key, type)

    @JvmStatic
    fun startLink(session: String, linkType: Any?, noteId: String?, noteType: String?, source: String?, isFirst: Boolean, appState: Any?) {
        startSpan(session, linkType, "noteId" to noteId, "noteType" to noteType, "source" to source, "isFirst" to isFirst, "appState" to appState)
    }

    @JvmStatic
    fun markRequest(session: String, linkType: Any?) = mark(session, "request")
}

/**
 * Both names share ApmTracker's span map, so their keys must not collide.
 */
typealias CommentLoadApmTracker = ApmTracker
typealias StickyTopApmTracker = ApmTracker
