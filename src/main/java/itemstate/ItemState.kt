/*
 * Both aliases in this file name the same type, visibility.ItemVisibilityState.
 */
package itemstate

typealias ItemState = visibility.ItemVisibilityState
typealias ItemVisibilityState = visibility.ItemVisibilityState
