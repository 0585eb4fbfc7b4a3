package instantrec

import remotesettings.RemoteSettings

/**
 * Instant recommendation: after some actions on a note (named "danmaku", ...) the page may ask for
 * notes like it. Which actions count, and with which type code, is a remote setting.
 */
object InstantRecommendHelper {
    /** The note the last request was marked for. */
    @JvmStatic
    var lastNoteId: String = ""

    /** The type code of action, or null when it asks nothing. */
    @JvmStatic
    fun getActionType(action: String): Int? = RemoteSettings.getValue("instant_rec_type_$action", Int::class.javaObjectType, null)

    /** Marks noteId as the note to ask for notes like. */
    @JvmStatic
    fun markRequestable(noteId: String) {
        lastNoteId = noteId
    }
}
