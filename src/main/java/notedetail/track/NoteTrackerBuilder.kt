package notedetail.track

import ads.AdsTrackHelper
import com.xingin.entities.notedetail.CaldaLix
import feedload.FeedLoadInfo
import feedsource.FeedSourceMapper
import notetrack.NoteTrackHelper
import tracker.TrackBuilder
import trackproto.TrackModel

object NoteTrackerBuilder {
    fun buildTracker(
        position: Int,
        note: CaldaLix,
        currentPage: String,
        sourceNoteId: String,
        tagId: String,
        tagType: String?,
        tagFrom: String?,
        tagName: String?,
        caldaLixLoadInfo: FeedLoadInfo?
    ): TrackBuilder {
        val builder = TrackBuilder()
        builder.withIndex {
            // Turns the 0-based position into a 1-based index counted from the forward-load
            // offset. For example, position 5 with offset 3 gives 3; without load info it gives 6.
            setPosition(position + 1 - (caldaLixLoadInfo?.loadForwardOffset ?: 0))
        }
        builder.withNoteTarget {
            setNoteId(note.id)
            setNoteType(TrackModel.NoteType.video_note)
            NoteTrackHelper.fillNoteTarget(note, this)
            // The follow_feed page overrides the load source; missing load info maps to "".
            val effLoadSource = if (currentPage == "follow_feed") currentPage else caldaLixLoadInfo?.source ?: ""
            setChannelId(FeedSourceMapper.toChannelId(effLoadSource))
            setChannelName(FeedSourceMapper.toChannelName(effLoadSource))
        }
        builder.withPage {
            setPageInstance(if (currentPage == "follow_feed") TrackModel.PageInstance.follow_feed else TrackModel.PageInstance.video_feed)
            setInstanceId(sourceNoteId)
        }
        builder.withTagTarget {
            setTagId(tagId)
            // A null or unlisted tagType becomes UNRECOGNIZED, while the raw string is still kept
            // as the type name.
            setTagType(
                when (tagType) {
                    "location", "LOCATION_PAGE" -> TrackModel.TagType.tag_poi
                    "goods" -> TrackModel.TagType.tag_goods
                    "user" -> TrackModel.TagType.tag_user
                    "MOVIE", "BOOK" -> TrackModel.TagType.tag_movie
                    else -> TrackModel.TagType.UNRECOGNIZED
                }
            )
            setTagTypeName(tagType)
        }
        builder.withEvent {
            setTargetType(TrackModel.TargetType.tag)
            // A null or unlisted tagFrom becomes UNRECOGNIZED.
            setAction(
                when (tagFrom) {
                    "follow_api" -> TrackModel.Action.follow_api
                    "click" -> TrackModel.Action.click
                    "impression" -> TrackModel.Action.impression
                    else -> TrackModel.Action.UNRECOGNIZED
                }
            )
            setTargetDisplayType(TrackModel.TargetDisplayType.popup_display)
        }
        builder.withUserTarget {
            setUserId(tagName)
        }
        builder.withAdsTarget {
            setTrackId(AdsTrackHelper.getAdsTrackId(note))
        }
        return builder
    }
}
