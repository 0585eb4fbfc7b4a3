// Stand-in for the video player SDK's playback tracking model: where playback is, how long the
// video is, and how much of it is buffered and cached (times in ms, sizes in bytes).
package videotrack

class VideoTrackModel(
    @JvmField val playPosition: Long = 0,
    @JvmField val duration: Long = 0,
    @JvmField val bufferedDuration: Long = 0,
    @JvmField val cachedDuration: Long = 0,
    @JvmField val cachedBytes: Long = 0,
)
