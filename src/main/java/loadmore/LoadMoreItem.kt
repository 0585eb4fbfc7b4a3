/*
 * Makes listitem.LoadMoreItem reachable as loadmore.LoadMoreItem; both names refer to one class.
 */
package loadmore

typealias LoadMoreItem = listitem.LoadMoreItem
