package behavior

/** What a video item tells the widgets hung on it: its player's progress, and sticker events. */
sealed class CommentRelay {
    /** The player is at [time] ms. */
    open class ProgressUpdate(val time: Long) : CommentRelay()

    /** The same progress tick, under the name that reads it as a position. */
    class Progress(val position: Long) : ProgressUpdate(position)

    /** A sticker over the video did something; [data] says what. */
    class StickerEvent(val data: Any) : CommentRelay()
}
