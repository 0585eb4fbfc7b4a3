/*
 * SourceNoteProvider here is notedata.NoteSourceProvider under a different name.
 */
package sourcenote

typealias SourceNoteProvider = notedata.NoteSourceProvider
