/*
 * Makes player.ScrollEvent available in seekbar under the same name.
 */
package seekbar

typealias ScrollEvent = player.ScrollEvent
