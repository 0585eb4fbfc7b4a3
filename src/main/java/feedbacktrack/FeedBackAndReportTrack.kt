/*
 * Sends one impression track for the video feed's playback feedback popup. It carries the page and
 * source note, the event as a popup impression on a note, the item's position and the note shown.
 */
package feedbacktrack

import com.xingin.entities.notedetail.NoteFeed
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel

object FeedBackAndReportTrack {
    /** The playback feedback toast showed over the note at [position]. */
    @JvmStatic
    fun trackFeedbackToastShow(note: NoteFeed, position: Int, dataHelper: TrackDataHelper) {
        TrackerBuilder()
            .withPage {
                setPageInstance(TrackerModel.PageInstance.video_feed)
                // The source note comes from dataHelper, not from note, so it can differ from the
                // noteId set below.
                setSourceNoteId(dataHelper.sourceNoteId)
            }
            .withEvent {
                setAction(TrackerModel.NormalizedAction.impression)
                setTargetType(TrackerModel.TargetType.note)
                setTargetDisplayType(TrackerModel.TargetDisplayType.popup)
            }
            .withIndex { setObjectPosition(position) }
            .withNoteTarget { setNoteId(note.id) }
            .track()
    }
}
