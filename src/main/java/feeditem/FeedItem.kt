package feeditem

/** A change to the feed an item is in. */
sealed class FeedEvent {
    /** The feed was reset (reloaded from its start). */
    object Reset : FeedEvent()
}

typealias FeedState = visibility.ItemVisibilityState
