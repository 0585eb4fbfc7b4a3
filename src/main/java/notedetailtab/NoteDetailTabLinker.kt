/*
 * Names app.notedetail.tab.NoteDetailTabRouter a linker, the same type under another name.
 */
package notedetailtab

typealias NoteDetailTabLinker = app.notedetail.tab.NoteDetailTabRouter
