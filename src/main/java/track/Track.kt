package track

import commenttrack.ReplyTrackEvents
import tracker.TrackerBuilder
import tracker.TrackerModel
import tracker.noteTypeOf

typealias TrackerBuilder = tracker.TrackerBuilder
typealias TrackBuilder = tracker.TrackerBuilder
typealias TrackDataHelper = trackdata.TrackDataHelper
typealias DataHelper = trackdata.TrackDataHelper
typealias TrackHelper = trackdata.TrackDataHelper

object CommentInputTracker {
    /** A click on the video comment panel's input; the caller sends it. */
    @JvmStatic
    fun trackInputClick(noteId: String?, noteSource: String?, noteType: String?, sourceNoteId: String?): TrackerBuilder =
        ReplyTrackEvents.inputClick(noteId, noteSource, noteType, sourceNoteId, "", false)
}

object TopBarTracker {
    typealias Action = tracker.TrackAction

    /** Sends the top bar's back click on the note, on the page the detail was opened from. */
    @JvmStatic
    fun trackBack(noteId: String, noteType: String?, action: Action, parentSource: TrackerModel.PageInstance) {
        TrackerBuilder()
            .withNoteTarget { setNoteId(noteId); setNoteType(noteTypeOf(noteType)) }
            .withPage { setPageInstance(parentSource) }
            .withEvent { setAction(TrackerModel.NormalizedAction.back_to_previous); setTargetType(TrackerModel.TargetType.note) }
            .track()
    }
}
