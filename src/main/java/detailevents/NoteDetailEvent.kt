package detailevents

/** An event of the note-detail page's body; MULTI_CLICK carries the touch (value) and where it was. */
enum class NoteDetailEvent {
    MULTI_CLICK;

    var value: Any? = null
    var clickImageArea: Boolean = false
    var position: String = ""
}
