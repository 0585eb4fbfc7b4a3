package attachment

import com.google.gson.JsonObject
import com.xingin.entities.notedetail.NoteFeed

/**
 * The note a page opened from a note carries along (a profile, a chat): its id, type, title and
 * cover, as a JSON string.
 */
object NoteAttachmentUtils {
    @JvmStatic
    fun buildAttachment(note: NoteFeed): String = JsonObject().apply {
        addProperty("id", note.id)
        addProperty("type", note.type)
        addProperty("title", note.title)
        addProperty("image", note.imageList.firstOrNull()?.url ?: "")
    }.toString()
}
