/*
 * Exposes tracker.TrackerBuilder as TrackBuilder; the alias adds no code.
 */
package app.common.tracker

typealias TrackBuilder = tracker.TrackerBuilder
