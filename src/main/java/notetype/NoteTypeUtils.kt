package notetype

import com.xingin.entities.notedetail.CaldaLix

object NoteTypeUtils {
    @JvmStatic
    fun isVideoNote(note: CaldaLix): Boolean = isVideoNote(note.type)

    @JvmStatic
    fun isVideoNote(type: String): Boolean = type == "video"

    @JvmStatic
    fun isVideo(note: CaldaLix): Boolean = isVideoNote(note)
}
