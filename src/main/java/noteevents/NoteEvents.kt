// The note's actions as the note-detail page's own tab hears them.
package noteevents

typealias NoteFeedHolderEvent = noteaction.NoteFeedHolderEvent
typealias CommentCountChangedEvent = noteaction.CommentCountChangedEvent

/** The viewer liked (isLike) or unliked the note. */
class LikeEvent(@JvmField val isLike: Boolean)

/** The viewer collected (isCollect) or uncollected the note. */
class CollectEvent(@JvmField val isCollect: Boolean)

/** The page's views are made. */
class ViewCreatedEvent

/** The page's list scrolled: the units on screen may be seen now. */
class ImpressionEvent
