/*
 * Builds and sends tracker events for a mark on a video note. Each event starts from the note's
 * click tracker, then sets the action, the tag target type, and the mark's id and title.
 */
package tracking

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.notedetail.VideoMarkInfo
import notetrack.NoteTrackHelper
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel

/** The tracker events of a video note's marks: shown, or tapped when [isClick]. */
object VideoMarksTrackUtils {

    @JvmStatic
    fun buildMarkTrack(note: NoteFeed, index: Int, mark: VideoMarkInfo, isClick: Boolean, dataHelper: TrackDataHelper): TrackerBuilder =
        NoteTrackHelper.noteClickTracker(note, index, dataHelper, false)
            .withEvent {
                // isClick picks click, otherwise impression; this adds to the event part the note
                // tracker made rather than replacing it.
                setAction(if (isClick) TrackerModel.NormalizedAction.click else TrackerModel.NormalizedAction.impression)
                setTargetType(TrackerModel.TargetType.tag)
            }
            .withTagTarget {
                setTagId(mark.id)
                setTagTypeName(mark.title)
            }

    /**
     * buildMarkTrack leaves the event unsent so callers can add parts first, while trackMark sends
     * it at once.
     */
    @JvmStatic
    fun trackMark(note: NoteFeed, index: Int, mark: VideoMarkInfo, isClick: Boolean, dataHelper: TrackDataHelper) =
        buildMarkTrack(note, index, mark, isClick, dataHelper).track()
}
