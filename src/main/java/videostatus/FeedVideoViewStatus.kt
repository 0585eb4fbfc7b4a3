package videostatus

/**
 * How a video item of the feed stands on screen: it came into view, the page it is on resumed, or
 * it left the view.
 */
enum class FeedVideoViewStatus { Visible, Resumed, Invisible }

typealias VisibilityState = FeedVideoViewStatus
typealias ItemVisibilityState = FeedVideoViewStatus

val Visible = FeedVideoViewStatus.Visible
