/*
 * TrackBuilder in this package is tracker.TrackerBuilder under a shorter name.
 */
package trackbuild

typealias TrackBuilder = tracker.TrackerBuilder
