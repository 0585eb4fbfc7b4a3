/*
 * Exposes noteaction.NoteFeedHolderEvent under holderevent; one type, two import paths.
 */
package holderevent

typealias NoteFeedHolderEvent = noteaction.NoteFeedHolderEvent
