/*
 * In trackpoint, TrackPoint is ClickTrackData: a point id, its event and an on flag.
 */
package trackpoint

typealias TrackPoint = tracker.ClickTrackData
