/*
 * The same notestate.NoteDetailState type as notedetail.NoteDetailState, named in this package.
 */
package notedetailtype

typealias NoteDetailState = notestate.NoteDetailState
