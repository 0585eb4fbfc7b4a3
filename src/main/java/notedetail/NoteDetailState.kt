/*
 * Lets notedetail code use notestate.NoteDetailState under its own name.
 */
package notedetail

typealias NoteDetailState = notestate.NoteDetailState
