package sharenote

import com.xingin.entities.notedetail.NoteFeed

/** What a note's share carries to a chat: the note and its title. */
class NoteShareContent(@JvmField val noteId: String, @JvmField val title: String) {
    companion object {
        @JvmStatic
        fun from(note: NoteFeed) = NoteShareContent(note.id, note.title)
    }
}
