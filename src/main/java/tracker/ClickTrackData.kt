package tracker

/**
 * What a click tracker sends for one click: the tracking point's id and the event to send, or
 * (false, 0) when the click is not tracked.
 */
class ClickTrackData @JvmOverloads constructor(
    @JvmField val enabled: Boolean,
    @JvmField val pointId: Int,
    @JvmField val builder: TrackerBuilder? = null,
) {
    constructor(pointId: Int, builder: TrackerBuilder) : this(true, pointId, builder)

    /** Sends the event with this point id, when tracking is on. */
    fun send() {
        if (enabled) builder?.withEvent { setPointId(this@ClickTrackData.pointId) }?.track()
    }
}
