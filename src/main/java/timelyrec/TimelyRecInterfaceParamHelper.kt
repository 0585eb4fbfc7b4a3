package timelyrec

/**
 * The action the user last took on each note, which the next feed request sends so the server can
 * recommend in time (instant recommendation).
 */
class TimelyRecInterfaceParamHelper {
    private val actionTypes = HashMap<String, Int>()

    /** Records action type for the note; true when it changed what the next request sends. */
    fun updateActionType(noteId: String, actionType: Int): Boolean = actionTypes.put(noteId, actionType) != actionType

    fun updateParam(noteId: String, actionType: Int): Boolean = updateActionType(noteId, actionType)

    fun actionType(noteId: String): Int? = actionTypes[noteId]
}

typealias TimelyRecParamHelper = TimelyRecInterfaceParamHelper
