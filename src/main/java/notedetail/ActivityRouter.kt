package notedetail

import boardservice.BoardServiceProvider
import com.xingin.entities.notedetail.NoteFeed
import tracksource.TrackSourceInfo

/**
 * The page's side of a note's like and collect: the page source their tracks carry, and what the
 * page does when a note gets collected (the user's collect boards hear of it).
 */
open class ActivityRouter(@JvmField val collectTrackSource: TrackSourceInfo) {
    val likeTrackSource: TrackSourceInfo get() = collectTrackSource

    open fun onNoteCollected(note: NoteFeed) {
        BoardServiceProvider.instance?.boardService()?.sendBoardUpdateEvent(note.id)
    }

    companion object {
        /** The track source of units that have no page source of their own. */
        @JvmField
        val TRACK_PARAM = TrackSourceInfo("note_detail", "")
    }
}
