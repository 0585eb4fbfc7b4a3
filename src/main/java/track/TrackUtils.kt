package track

import com.xingin.entities.notedetail.NoteFeed
import notetrack.TrackBuilderHelper
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import trackinfo.TrackInfo

object TrackUtils {
    /** The note and its image at index, on the page trackInfo names; the caller adds the event. */
    @JvmStatic
    fun imageImpression(note: NoteFeed, dataHelper: TrackDataHelper, index: Int, trackInfo: TrackInfo): TrackerBuilder =
        TrackBuilderHelper.createTrackBuilder(dataHelper, note).also {
            TrackBuilderHelper.fillNote(it, note, dataHelper, note.trackId, false)
            it.withNoteTarget { setImageFileId(note.imageList.getOrNull(index)?.id) }
            it.withIndex { setIndex(index) }
            it.withPage { setSubPageSource(trackInfo.source) }
        }
}
