package danmakuinput

import tracking.TrackPoint

/** Told when the danmaku input sends its text: the send is tracked at the point trackPoint makes. */
class DanmakuSendCallback(private val trackPoint: (String) -> TrackPoint) {
    fun onSend(content: String) = trackPoint(content).send()
}
