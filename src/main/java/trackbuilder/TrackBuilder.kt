/*
 * TrackBuilder stands for tracker.TrackerBuilder in this package too.
 */
package trackbuilder

typealias TrackBuilder = tracker.TrackerBuilder
