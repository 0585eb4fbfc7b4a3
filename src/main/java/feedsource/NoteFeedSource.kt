/*
 * Exposes notedata.NoteFeedSource under feedsource; the alias adds no behavior.
 */
package feedsource

typealias NoteFeedSource = notedata.NoteFeedSource
