package votetrack

import com.xingin.entities.notedetail.NoteFeed
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import videotrack.a5
import videotrack.b5
import videotrack.e5
import videotrack.noteTracker

object VoteTracks {
    /** The sticker voteId (shown from begin ms) came on screen; optionIndex and support name the option voted for. */
    @JvmStatic
    fun voteTrack(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, voteId: String, begin: Long, title: String,
                  optionIndex: Int, support: String): TrackerBuilder =
        noteTracker(note, position, dataHelper, false)
            .withEvent(a5.b)
            .withTarget(b5(voteId, begin.toFloat(), title))
            .withIndex(e5(optionIndex, support))
}
