package detail.tracker

import com.xingin.entities.notedetail.NoteFeed
import trackdata.TrackDataHelper
import tracker.TrackerBuilder

object VideoFeedTracker {
    /** An event about the video note at feed position position. */
    @JvmStatic
    fun noteTracker(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, isAuthor: Boolean): TrackerBuilder =
        videotrack.noteTracker(note, position, dataHelper, isAuthor)
}
