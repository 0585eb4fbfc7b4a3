package videostate

/** The player states the stall monitor follows. */
enum class VideoPlayerState {
    STATE_BUFFERING_START,
    STATE_BUFFERING_END
}
