/*
 * Makes tracker.NnsTracker usable from nnstrack under the same name.
 */
package nnstrack

typealias NnsTracker = tracker.NnsTracker
