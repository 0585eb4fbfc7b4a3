/*
 * Gives clicks.ItemClickAction the name ItemClick inside package itemclick.
 */
package itemclick

typealias ItemClick = clicks.ItemClickAction
