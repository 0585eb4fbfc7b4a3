package handoffnote

import com.xingin.entities.notedetail.CaldaLix

/** What a handoff publishes of a note. */
class HandoffNote private constructor(val noteId: String, val title: String) {
    companion object {
        @JvmStatic
        fun create(note: CaldaLix) = HandoffNote(note.id, note.title)
    }
}
