package videotrack

import com.xingin.entities.notedetail.NoteFeed
import notetrack.TrackBuilderHelper
import trackdata.TrackDataHelper
import tracker.TrackerBuilder

/** An event about the video note at feed position position: its page, the note and its index. */
fun noteTracker(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, isAuthor: Boolean): TrackerBuilder =
    TrackBuilderHelper.createTrackBuilder(dataHelper, note).also {
        TrackBuilderHelper.fillNote(it, note, dataHelper, note.trackId, isAuthor)
        TrackBuilderHelper.fillIndex(it, position, note.id, dataHelper)
    }
