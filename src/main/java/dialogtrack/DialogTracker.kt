/*
 * Lets dialog code use tracker.ViewTracker under the name DialogTracker.
 */
package dialogtrack

typealias DialogTracker = tracker.ViewTracker
