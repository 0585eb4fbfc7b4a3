package visibility

/** Whether a feed item is the one on screen: the page sends (position, state) as the feed scrolls. */
enum class ItemVisibilityState { VISIBLE, INVISIBLE }

typealias ItemVisibility = ItemVisibilityState
typealias VisibilityState = ItemVisibilityState
