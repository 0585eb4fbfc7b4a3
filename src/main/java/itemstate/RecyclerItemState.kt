/*
 * Aliases clicks.ItemClickAction as RecyclerItemState and feeditem.FeedEvent as HeadFixViewEvent.
 */
package itemstate

typealias RecyclerItemState = clicks.ItemClickAction
typealias HeadFixViewEvent = feeditem.FeedEvent
