package notesource

/** The page a note is shown on. */
enum class NoteSource { NOTE_DETAIL, VIDEO_FEED }
