package instantrec

import remotesettings.RemoteSettings

/**
 * Instant recommendation: after some actions on a note (named "collect", "click_author" ...) the
 * page asks once for notes like it. Which actions do so, and with which type code, is a remote
 * setting; an action without one asks nothing.
 */
object InstantRecommendManager {
    /** The note the last request was made for. */
    @JvmStatic
    var lastRequestNoteId: String = ""

    /** The request type code of action, or null when the action makes no request. */
    @JvmStatic
    fun actionType(action: String): Int? =
        RemoteSettings.getValue(KEY_PREFIX + action, Int::class.javaObjectType, null)

    @JvmStatic
    fun requestInstantRecommend(noteId: String) {
        lastRequestNoteId = noteId
    }

    // The same, as the collect button names them.
    @JvmStatic
    var currentNoteId: String
        get() = lastRequestNoteId
        set(value) { lastRequestNoteId = value }

    @JvmStatic
    fun getRequestType(action: String): Int? = actionType(action)

    @JvmStatic
    fun markRequest(noteId: String) = requestInstantRecommend(noteId)

    private const val KEY_PREFIX = "instant_rec_type_"
}

typealias InstantRecManager = InstantRecommendManager
