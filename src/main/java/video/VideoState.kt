package video

/** The state of a note item's video. */
typealias VideoState = player.VideoPlayState
