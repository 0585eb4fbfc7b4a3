package detailtrack

import com.xingin.entities.notedetail.NoteFeed
import notetrack.TrackBuilderHelper
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel

/**
 * A note event of the collect button on the new track points (notes that use them), with whether
 * the collect guide was already shown.
 */
fun buildNoteTracker(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, guideShown: Boolean): TrackerBuilder =
    TrackBuilderHelper.createTrackBuilder(dataHelper, note).also {
        TrackBuilderHelper.fillNote(it, note, dataHelper, note.trackId, false)
        TrackBuilderHelper.fillIndex(it, position, note.id, dataHelper)
        TrackBuilderHelper.fillAd(it, note.ad)
        it.withIndex { setLabel(if (guideShown) "guide_shown" else "") }
    }

/** Notes below the source note (not the source note itself) are tracked on the secondary points. */
fun useSecondaryPoint(note: NoteFeed, dataHelper: TrackDataHelper): Boolean =
    dataHelper.sourceNoteId.isNotEmpty() && note.id != dataHelper.sourceNoteId

object NoteCollectTracker {
    /** Sends the click that collects (collect true) or uncollects the note. */
    @JvmStatic
    fun trackCollectClick(dataHelper: TrackDataHelper, note: NoteFeed, position: Int, collect: Boolean, guideShown: Boolean) =
        buildNoteTracker(note, position, dataHelper, guideShown).withEvent(CollectEventApplier(!collect)).track()

    /** Sends the server's answer to a collect (collect true) or uncollect. */
    @JvmStatic
    fun trackCollectResult(dataHelper: TrackDataHelper, note: NoteFeed, position: Int, collect: Boolean, guideShown: Boolean) =
        buildNoteTracker(note, position, dataHelper, guideShown).withEvent {
            setAction(if (collect) TrackerModel.NormalizedAction.fav_api else TrackerModel.NormalizedAction.unfav_api)
            setTargetType(TrackerModel.TargetType.note)
        }.track()
}
