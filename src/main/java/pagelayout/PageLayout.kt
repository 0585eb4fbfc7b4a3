/*
 * Names selection.SelectedEvent and SelectionState LayoutEvent and PageScrollEvent for pagelayout.
 */
package pagelayout

typealias LayoutEvent = selection.SelectedEvent
typealias PageScrollEvent = selection.SelectionState
