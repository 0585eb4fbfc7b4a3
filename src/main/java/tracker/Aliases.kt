package tracker

// Other names the app's code gives these classes.

typealias TrackBuilder = TrackerBuilder
typealias TrackParams = ClickTrackData
typealias TrackPayload = ClickTrackData
typealias TrackEvent = ClickTrackData
typealias TrackerEvent = ClickTrackData
typealias ClickTracker = ViewTracker
typealias TrackerHelper = ViewTracker
typealias TrackDataHelper = trackdata.TrackDataHelper
