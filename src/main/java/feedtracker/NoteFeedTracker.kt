/*
 * Exposes notetrack.NoteFeedTracker under feedtracker; one type, two names.
 */
package feedtracker

typealias NoteFeedTracker = notetrack.NoteFeedTracker
