package events

/** An event of the note-detail page's comment area. */
open class NoteDetailEvent
