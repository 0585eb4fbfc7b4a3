package itemevent

/** What an image-note item tells the page's top bar. */
sealed class ItemEvent : HeadBarEvent() {
    /** The item's overlays were toggled by a tap on its images. */
    class ImageToggled : ItemEvent()

    /** An event of the item's gallery, passed on for the note noteId. */
    data class Forward(val noteId: String, val event: Any) : ItemEvent()

    /** The top bar asks whether its note is the item's. */
    class NoteMatch : ItemEvent()

    /** The top bar asks the item to open its feedback panel. */
    class ShowFeedbackPanel : ItemEvent()
}
