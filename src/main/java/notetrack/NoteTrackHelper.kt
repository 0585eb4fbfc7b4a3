package notetrack

import com.xingin.entities.notedetail.NoteFeed
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel

/** The tracker events about a note of the feed. */
object NoteTrackHelper {

    /** A click on the note at feed position [index]; [isRelatedNotes] picks the page. */
    @JvmStatic
    fun noteClickTracker(note: NoteFeed, index: Int, dataHelper: TrackDataHelper, isRelatedNotes: Boolean): TrackerBuilder =
        TrackerBuilder()
            .withEvent { setAction(TrackerModel.NormalizedAction.click) }
            .withPage(NoteTrackCallback(isRelatedNotes, dataHelper))
            .withIndex { setObjectPosition(index) }
            .withNoteTarget {
                setNoteType(getTrackNoteType(dataHelper, note.type))
                fillNoteTarget(note, this)
            }

    /** Puts [note]'s id, track id and author into [target]. */
    @JvmStatic
    fun fillNoteTarget(note: NoteFeed, target: TrackerModel.NoteTarget.Builder) {
        target.setNoteId(note.id)
        target.setTrackId(note.trackId)
        target.setAuthorId(note.user.id)
    }

    /** The co-creation entry of [note] with brand [brandId], as [type] (click or impression). */
    @JvmStatic
    fun cooperateTracker(
        note: NoteFeed, index: Int, dataHelper: TrackDataHelper, brandId: String, type: TrackerModel.NoteTrackType
    ): TrackerBuilder =
        noteClickTracker(note, index, dataHelper, false)
            .withEvent { setAction(type) }
            .withTagTarget { setTagId(brandId) }

    /** An event on the video note at feed position [index], on the video feed. */
    @JvmStatic
    fun buildVideoNoteTracker(note: NoteFeed, index: Int, dataHelper: TrackDataHelper, isRelatedNotes: Boolean): TrackerBuilder =
        noteClickTracker(note, index, dataHelper, isRelatedNotes)
            .withPage {
                setPageInstance(TrackerModel.PageInstance.video_feed)
                setSource(dataHelper.source)
            }

    // The same, under the names its other callers use.
    @JvmStatic
    fun createTracker(note: NoteFeed, index: Int, dataHelper: TrackDataHelper, isRelatedNotes: Boolean) =
        buildVideoNoteTracker(note, index, dataHelper, isRelatedNotes)

    @JvmStatic
    fun create(note: NoteFeed, index: Int, dataHelper: TrackDataHelper, isRelatedNotes: Boolean) =
        buildVideoNoteTracker(note, index, dataHelper, isRelatedNotes)
}
