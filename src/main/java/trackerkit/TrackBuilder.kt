/*
 * Lets trackerkit code name tracker.TrackerBuilder as TrackBuilder, the same class.
 */
package trackerkit

typealias TrackBuilder = tracker.TrackerBuilder
