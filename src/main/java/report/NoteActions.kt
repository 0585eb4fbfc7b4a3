/*
 * NoteActionType and NoteAction both name noteaction.NoteActionType in this package.
 */
package report

typealias NoteActionType = noteaction.NoteActionType
typealias NoteAction = noteaction.NoteActionType
