package sharenote

import com.xingin.entities.notedetail.CaldaLix

/** What a note's share carries to a chat: the note and its title. */
class NoteShareContent(@JvmField val noteId: String, @JvmField val title: String) {
    companion object {
        @JvmStatic
        fun from(note: CaldaLix) = NoteShareContent(note.id, note.title)
    }
}
