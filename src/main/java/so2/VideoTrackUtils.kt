package so2

import com.xingin.entities.notedetail.NoteFeed
import notetrack.NoteTrackHelper
import trackdata.TrackDataHelper
import tracker.TrackerBuilder

object VideoTrackUtils {
    /** The screen turned on note, the feed's index-th note. */
    @JvmStatic
    fun screenRotateTracker(note: NoteFeed, index: Int, dataHelper: TrackDataHelper, isRelatedNotes: Boolean): TrackerBuilder =
        NoteTrackHelper.buildVideoNoteTracker(note, index, dataHelper, isRelatedNotes)
}
