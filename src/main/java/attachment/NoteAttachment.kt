package attachment

import android.net.Uri
import com.xingin.entities.notedetail.NoteFeed
import org.json.JSONObject

/** A note as a chat message attaches it: its id, type, title and cover; encoded for a link when encode. */
object NoteAttachment {
    @JvmStatic
    fun build(note: NoteFeed?, encode: Boolean): String {
        val json = JSONObject()
            .put("type", "note")
            .put("id", note?.id ?: "")
            .put("noteType", note?.type ?: "")
            .put("title", note?.title ?: "")
            .put("image", note?.imageList?.firstOrNull()?.url ?: "")
            .toString()
        return if (encode) Uri.encode(json) else json
    }
}

fun buildNoteAttachment(note: NoteFeed?, encode: Boolean): String = NoteAttachment.build(note, encode)
