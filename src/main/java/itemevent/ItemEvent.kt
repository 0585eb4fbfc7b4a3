package itemevent

/** What an image-note item tells the page's top bar. */
sealed class ItemEvent : HeadBarEvent() {
    /** The item's overlays were toggled by a tap on its images. */
    class ImageToggled : ItemEvent()
}
