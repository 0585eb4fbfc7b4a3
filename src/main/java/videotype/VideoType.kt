package videotype

/** Whether a bound item is a video. */
enum class VideoType { NONE_VIDEO, VIDEO }
