package notecache

import com.xingin.matrix.comment.model.entities.CommentInfo

/** The notes last commented on, by id, as their comment panels knew them. */
object NoteCache {
    private val notes = HashMap<String, CommentInfo>()

    @JvmStatic
    fun cache(note: CommentInfo) {
        notes[note.noteId] = note
    }

    @JvmStatic
    fun get(noteId: String): CommentInfo? = notes[noteId]
}
