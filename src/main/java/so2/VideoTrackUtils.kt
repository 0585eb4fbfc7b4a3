package so2

import com.xingin.entities.notedetail.CaldaLix
import notetrack.NoteTrackHelper
import trackdata.TrackDataHelper
import tracker.TrackerBuilder

object VideoTrackUtils {
    /** The screen turned on note, the feed's index-th note. */
    @JvmStatic
    fun screenRotateTracker(note: CaldaLix, index: Int, dataHelper: TrackDataHelper, isRelatedNotes: Boolean): TrackerBuilder =
        NoteTrackHelper.buildVideoNoteTracker(note, index, dataHelper, isRelatedNotes)
}
