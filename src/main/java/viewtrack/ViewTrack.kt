/*
 * Gives viewtrack aliases of tracker types; TrackAction and TrackType name one type.
 */
package viewtrack

typealias TrackAction = tracker.TrackAction
typealias TrackType = tracker.TrackAction
typealias TrackInfo = tracker.ClickTrackData
typealias ViewTracker = tracker.ViewTracker
typealias ClickTracker = tracker.ViewTracker
