package trackutil

import com.xingin.entities.notedetail.NoteFeed
import notetrack.NoteTrackHelper
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel

object DanmakuTrackUtils {
    /** An event on a danmaku of note, the video note at feed position. */
    @JvmStatic
    fun buildDanmakuTracker(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, isRelatedNotes: Boolean): TrackerBuilder =
        NoteTrackHelper.buildVideoNoteTracker(note, position, dataHelper, isRelatedNotes)
            .withEvent { setTargetType(TrackerModel.TargetType.danmaku) }
}
