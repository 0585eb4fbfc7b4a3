package videolisten

/** Where background playback of a video note is. */
enum class VideoListenState { DEFAULT, PLAYING, PAUSED, COMPLETED }
