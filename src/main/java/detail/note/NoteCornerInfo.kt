/*
 * Lets this package name widgets.AsyncWidgetsEntity as NoteCornerInfo.
 */
package detail.note

typealias NoteCornerInfo = widgets.AsyncWidgetsEntity
