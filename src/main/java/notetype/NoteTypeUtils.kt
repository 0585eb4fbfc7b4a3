package notetype

import com.xingin.entities.notedetail.NoteFeed

object NoteTypeUtils {
    @JvmStatic
    fun isVideoNote(note: NoteFeed): Boolean = isVideoNote(note.type)

    @JvmStatic
    fun isVideoNote(type: String): Boolean = type == "video"

    @JvmStatic
    fun isVideo(note: NoteFeed): Boolean = isVideoNote(note)

    /** Whether a note of this type is a video note. */
    @JvmStatic
    fun parseNoteType(type: String?): Boolean = type == "video"
}
