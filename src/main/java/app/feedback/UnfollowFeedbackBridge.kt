// Bridge until the feedback panel's issue (13) lands: it writes FeedbackTrackHelper and
// FeedbackTracker with these members; delete this file on merge.
package app.feedback

import tracker.TrackerModel

object FeedbackTrackHelper {
    @JvmStatic
    fun buildHideExtraInfo(hasId: Boolean, hasReason: Boolean, type: String, source: String, id: String, roomId: String, name: String): String =
        listOf("type" to type, "source" to source, "id" to id.takeIf { hasId }, "reason" to name.takeIf { hasReason },
            "room_id" to roomId.ifEmpty { null }).filter { it.second != null }.joinToString("&") { "${it.first}=${it.second}" }

    @JvmStatic
    fun liveSourceOf(page: TrackerModel.PageInstance): String = page.name
}

object FeedbackTracker {
    @JvmStatic
    fun mapLiveChannel(page: TrackerModel.PageInstance): String = page.name
}
