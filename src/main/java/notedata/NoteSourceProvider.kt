package notedata

/** Knows the note the page was opened with (the source note). */
interface NoteSourceProvider {
    val sourceNoteId: String
}
