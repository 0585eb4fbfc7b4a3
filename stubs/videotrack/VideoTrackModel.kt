// Stand-in for the video player SDK's playback tracking model: where playback is, how long the
// video is, and how much of it is buffered and cached (times in ms, sizes in bytes); the app writes
// what made it prepare the player (prepareTrigger, -1 until then).
package videotrack

class VideoTrackModel(
    @JvmField var playPosition: Long = 0,
    @JvmField var duration: Long = 0,
    @JvmField var bufferedDuration: Long = 0,
    @JvmField var cachedDuration: Long = 0,
    @JvmField var cachedBytes: Long = 0,
) {
    @JvmField var prepareTrigger: Int = -1
}
