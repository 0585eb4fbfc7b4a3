/*
 * Lets trackmodel code refer to tracker.TrackerBuilder under the name TrackBuilder.
 */
package trackmodel

typealias TrackBuilder = tracker.TrackerBuilder
