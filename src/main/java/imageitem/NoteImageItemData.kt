/*
 * Gives pager.PageHelper the name NoteImageItemData in this package.
 */
package imageitem

typealias NoteImageItemData = pager.PageHelper
