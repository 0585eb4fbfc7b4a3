package player

/** The states of a video's player, as the widgets on it read them. */
enum class VideoPlayState { STATE_IDLE, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_COMPLETED }
