package followevent

/** Posted on the app's event bus when the viewer follows (followed) or unfollows a user. */
class FollowStateChangeEvent(@JvmField val userId: String, @JvmField val followed: Boolean)
