/*
 * Makes status.NoteStatus usable from the note package as NoteStatus.
 */
package note

typealias NoteStatus = status.NoteStatus
