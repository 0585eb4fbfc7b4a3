/*
 * Exposes the tracker's click event type under this package's name.
 */
package click

typealias ClickEvent = tracker.ClickEvent
