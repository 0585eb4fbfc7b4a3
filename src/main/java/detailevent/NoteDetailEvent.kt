/*
 * Lets this package name detailevents.NoteDetailEvent without importing it.
 */
package detailevent

typealias NoteDetailEvent = detailevents.NoteDetailEvent
