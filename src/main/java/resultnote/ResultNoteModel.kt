package resultnote

/** The result list a note was shown in, as its tracks name it. */
class ResultNoteModel(private val trackId: String) {
    fun trackId(): String = trackId
}
