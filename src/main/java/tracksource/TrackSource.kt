package tracksource

import trackdata.TrackDataHelper

/** Where a note was tracked from. */
enum class TrackSourceType { NOTE_DETAIL, VIDEO_FEED }

/** A page source: its type and id. */
class TrackSourceInfo(@JvmField val sourceType: String?, @JvmField val sourceId: String?)

object NoteSourceResolver {
    /** The source of the feed's notes: the video feed on video pages, the note detail otherwise. */
    @JvmStatic
    fun resolve(dataHelper: TrackDataHelper): TrackSourceType =
        if (dataHelper.isVideoType()) TrackSourceType.VIDEO_FEED else TrackSourceType.NOTE_DETAIL
}
