package trackdata

typealias TrackBuilder = tracker.TrackerBuilder
typealias TrackEvent = tracker.ClickTrackData

/** An item of the reply page as its tracking event names it: its position and ids. */
class TrackItem(@JvmField val position: Int, @JvmField val itemId: String, @JvmField val itemType: String, @JvmField val trackId: String)
