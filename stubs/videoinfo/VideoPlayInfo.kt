// Stand-in for the video player SDK's playback statistics of one video: where it came from, the
// network errors met, the stalls, how long it played (ms) and how it was decoded and drawn.
package videoinfo

class VideoPlayInfo(
    @JvmField val playUrl: String = "",
    @JvmField val remoteIp: String = "",
    @JvmField val httpError: Int = 0,
    @JvmField val tcpError: Int = 0,
    @JvmField val stallInfo: StallInfo = StallInfo(),
    @JvmField val playDuration: Long = 0,
    @JvmField val videoDecoder: Int = 0,
    @JvmField val renderFps: Int = 0,
    @JvmField val decodeFps: Int = 0,
) {
    /** The stalls of the playback: how many, and their time in all (ms). */
    class StallInfo(@JvmField val stallCount: Int = 0, @JvmField val stallDuration: Long = 0)
}
