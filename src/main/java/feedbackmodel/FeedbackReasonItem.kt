package feedbackmodel

/**
 * A reason of the playback feedback list: its [type] (sent as the feedback's type), the [title]
 * shown, whether it is picked, and what the viewer wrote for it ([reason], [contentLength] chars).
 */
data class FeedbackReasonItem(
    val type: String = "",
    val title: String = "",
    var reason: String = "",
    var isSelected: Boolean = false,
    var contentLength: Int = 0
)

typealias VideoFeedbackReason = FeedbackReasonItem
