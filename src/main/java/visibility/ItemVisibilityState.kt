package visibility

/** Whether a feed item is the one on screen: the page sends (position, state) as the feed scrolls. */
enum class ItemVisibilityState {
    VISIBLE, INVISIBLE;

    companion object {
        /** An item's content is loaded on screen: it became the visible one. */
        @JvmField
        val Loaded = VISIBLE
    }
}

typealias ItemVisibility = ItemVisibilityState
typealias VisibilityState = ItemVisibilityState
