package slide

/** What the user does to the video's position: a seek (drag of the progress bar) to positionMillis. */
sealed class SlideEvent {
    class Seek(val positionMillis: Long) : SlideEvent()
}
