/*
 * Makes event.FeedEvent reachable as feedevent.FeedEvent, beside this package's gallery events.
 */
package feedevent

typealias FeedEvent = event.FeedEvent
