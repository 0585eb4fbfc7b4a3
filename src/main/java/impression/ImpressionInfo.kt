package impression

import tracker.TrackBuilder

/**
 * How a card is tracked: whether at all, under which point id, and the event to send
 * (trackBuilder).
 */
class ImpressionInfo(val enabled: Boolean, val pointId: Int, val trackBuilder: TrackBuilder? = null) {
    constructor(pointId: Int, trackBuilder: TrackBuilder) : this(true, pointId, trackBuilder)
}
