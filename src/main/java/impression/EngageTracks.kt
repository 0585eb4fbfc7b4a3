/*
 * Gives three tracker types the names this package's engage code uses.
 */
package impression

typealias TrackAction = tracker.TrackAction
typealias TrackResult = tracker.ClickTrackData
typealias TrackEvents = tracker.ViewTracker
