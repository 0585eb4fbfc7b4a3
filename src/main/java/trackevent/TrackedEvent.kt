package trackevent

import tracker.TrackerBuilder

/** A tracker event built but not sent, with its point id. */
class TrackedEvent(@JvmField val pointId: Int, @JvmField val builder: TrackerBuilder)
