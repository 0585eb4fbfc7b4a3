/*
 * Assembles one tracking event for a tag shown on a note feed. It fills the index, note, page,
 * tag, event, user and ads sections of a TrackBuilder from the feed, the page ids and the load
 * info. Free-form strings for tag type and action are mapped to enum values, and the filled
 * builder is returned to the caller.
 */
package notedetail.track

import ads.AdsTrackHelper
import com.xingin.entities.notedetail.NoteFeed
import feedload.FeedLoadInfo
import feedsource.FeedSourceMapper
import notetrack.NoteTrackHelper
import tracker.TrackBuilder
import trackproto.TrackModel

object NoteTrackerBuilder {
    /**
     * Returns the singleton itself, which holds no state.
     */
    val instance: NoteTrackerBuilder
        get() = this

    fun buildTracker(
        index: Int,
        srcFeed: NoteFeed,
        sourcePage: String?,
        pageID: String?,
        trackID: String,
        uiType: String?,
        operation: String?,
        destPoiId: String?,
        refNoteTracker: FeedLoadInfo?
    ): TrackBuilder {
        val builder = TrackBuilder()
        builder.withIndex {
            // Position is 1-based and shifted back by the forward-load offset. Index 4 with offset
            // 2 gives 3; with no load info it gives 5.
            setPosition(index + 1 - (refNoteTracker?.loadForwardOffset ?: 0))
        }
        builder.withNoteTarget {
            setNoteId(srcFeed.id)
            setNoteType(TrackModel.NoteType.video_note)
            NoteTrackHelper.fillNoteTarget(srcFeed, this)
            // The follow feed keeps its own name as the source. Any other page uses the load
            // info's source, or an empty string when there is none, before it is mapped to a
            // channel id and name.
            val effLoadSource = if (sourcePage == "follow_feed") sourcePage else refNoteTracker?.source ?: ""
            setChannelId(FeedSourceMapper.toChannelId(effLoadSource))
            setChannelName(FeedSourceMapper.toChannelName(effLoadSource))
        }
        builder.withPage {
            // Only the follow feed page is told apart. Every other sourcePage, including null,
            // counts as the video feed.
            setPageInstance(if (sourcePage == "follow_feed") TrackModel.PageInstance.follow_feed else TrackModel.PageInstance.video_feed)
            setInstanceId(pageID)
        }
        builder.withTagTarget {
            setTagId(trackID)
            // A null or unlisted uiType becomes UNRECOGNIZED, while the raw string is still kept
            // as the type name.
            setTagType(
                when (uiType) {
                    "location", "LOCATION_PAGE" -> TrackModel.TagType.tag_poi
                    "goods" -> TrackModel.TagType.tag_goods
                    "user" -> TrackModel.TagType.tag_user
                    "MOVIE", "BOOK" -> TrackModel.TagType.tag_movie
                    else -> TrackModel.TagType.UNRECOGNIZED
                }
            )
            setTagTypeName(uiType)
        }
        builder.withEvent {
            setTargetType(TrackModel.TargetType.tag)
            // A null or unlisted operation becomes UNRECOGNIZED.
            setAction(
                when (operation) {
                    "follow_api" -> TrackModel.Action.follow_api
                    "click" -> TrackModel.Action.click
                    "impression" -> TrackModel.Action.impression
                    else -> TrackModel.Action.UNRECOGNIZED
                }
            )
            setTargetDisplayType(TrackModel.TargetDisplayType.popup_display)
        }
        builder.withUserTarget {
            // The user target takes destPoiId exactly as passed in.
            setUserId(destPoiId)
        }
        builder.withAdsTarget {
            // The ads track id is read from the same feed that fills the note target.
            setTrackId(AdsTrackHelper.getAdsTrackId(srcFeed))
        }
        return builder
    }
}
