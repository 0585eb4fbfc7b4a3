package events

/** The tab the author's profile should open on, for the profile page about to open. */
data class UserDefaultTabEvent(val tab: String, val userId: String)
