package behavior

import player.VideoPlayState

/** What a video item tells the widgets hung on it: its player's progress and state, and sticker events. */
sealed class CommentRelay {
    /** The player is at [time] ms. */
    open class ProgressUpdate(val time: Long) : CommentRelay()

    /** The same progress tick, under the name that reads it as a position. */
    class Progress(val position: Long) : ProgressUpdate(position)

    /** A sticker over the video did something; [data] says what. */
    class StickerEvent(val data: Any) : CommentRelay()

    /** The video plays, from [milSec] ms. */
    class Ready(val milSec: Long) : CommentRelay()

    /** The player went to [state]. */
    class PlayerState(val state: VideoPlayState) : CommentRelay()

    /** The video played to its end. */
    object Ended : CommentRelay()

    /** The video was [covered] (its item left the screen) or uncovered. */
    class Visibility(val covered: Boolean) : CommentRelay()
}
