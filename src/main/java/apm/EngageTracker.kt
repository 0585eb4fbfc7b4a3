package apm

/** Reports the comment page's opening from the engage bar (debug builds only, by its caller). */
object EngageTracker {

    class CommentPageOpen(
        @JvmField val pageName: String,
        @JvmField val noteId: String,
        @JvmField val noteType: String?,
        @JvmField val sourceId: String?,
        @JvmField val sessionId: String?,
        @JvmField val launchId: String?,
    )

    @JvmStatic
    fun trackCommentPageOpen(pageName: String, noteId: String, noteType: String?, sourceId: String?, sessionId: String?, launchId: String?) {
        ApmTracker.report(CommentPageOpen(pageName, noteId, noteType, sourceId, sessionId, launchId))
    }
}
