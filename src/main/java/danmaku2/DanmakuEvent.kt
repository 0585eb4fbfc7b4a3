/*
 * Closed set of playback-side signals for danmaku: start, stop, pause, seek, a timestamp, delayed
 * visibility and activity display; DelayedVisibility's fields are mutable.
 */
package danmaku2

sealed
class DanmakuEvent {

    object StartEvent : DanmakuEvent()
    object StopEvent : DanmakuEvent()
    object PauseEvent : DanmakuEvent()
    class TimestampEvent(val timestampMillis: Long) : DanmakuEvent()
    class DelayedVisibility(var enabled: Boolean, var delayMillis: Long) : DanmakuEvent()
    object SeekEvent : DanmakuEvent()
    class ActivityEvent(val activityId: String?, val activityStyle: String,
                        val durationMillis: Long) : DanmakuEvent()
}
