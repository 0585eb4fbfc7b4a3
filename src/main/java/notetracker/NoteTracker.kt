package notetracker

/** The note the detail page shows now (its id and its author's) and the page's type, for tracking. */
object NoteTracker {
    @JvmField
    @Volatile
    var userId = ""

    @JvmField
    @Volatile
    var noteId = ""

    @JvmField
    @Volatile
    var pageType = ""

    @JvmStatic
    fun setNoteInfo(userId: String, noteId: String) {
        this.userId = userId
        this.noteId = noteId
    }

    @JvmStatic
    fun setPageType(type: String) {
        pageType = type
    }
}
