package sendtrack

import apm.ApmTracker

/** The APM trace of a comment send (pageId): its result and how it ended. */
object CommentSendTracker {
    @JvmStatic
    fun onSendSuccess(pageId: String, type: Any) = ApmTracker.onResult(pageId, type, true, 0, "")

    @JvmStatic
    fun onSendResult(pageId: String, type: Any, success: Boolean, errorCode: Int, message: String) =
        ApmTracker.onResult(pageId, type, success, errorCode, message)

    @JvmStatic
    fun onSendFailure(pageId: String, type: Any) = ApmTracker.onEnd(pageId, type)
}
