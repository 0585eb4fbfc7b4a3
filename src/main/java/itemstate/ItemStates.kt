package itemstate

/** The signed-in account's state. */
typealias AccountState = accountstate.AccountState

/** The state of a note item's video. */
typealias VideoState = video.VideoState
