package notetype

import com.xingin.entities.notedetail.CaldaLix

object NoteTypeUtils {
    @JvmStatic
    fun isVideoNote(note: CaldaLix): Boolean = isVideoNote(note.type)

    @JvmStatic
    fun isVideoNote(type: String): Boolean = type == "video"

    @JvmStatic
    fun isVideo(note: CaldaLix): Boolean = isVideoNote(note)

    /** Whether a note of this type is a video note. */
    @JvmStatic
    fun parseNoteType(type: String?): Boolean = type == "video"
}
