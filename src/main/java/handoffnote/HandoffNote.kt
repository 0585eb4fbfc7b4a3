package handoffnote

import com.xingin.entities.notedetail.NoteFeed

/** What a handoff publishes of a note. */
class HandoffNote private constructor(val noteId: String, val title: String) {
    companion object {
        @JvmStatic
        fun create(note: NoteFeed) = HandoffNote(note.id, note.title)
    }
}
