/*
 * Builds the tracking record for a share to a target, choosing its parts by share target type.
 * Create-group types attach a chat target for userId plus prebuilt page and event callbacks and
 * return at once. Every other type only selects a page type, event id and event index, which then
 * feed one common click tracker with a user target for userId and sourceId as the page id. A
 * source-name index part, depending on whether the share came from the long-press panel, is added
 * only for the note-detail and video-feed create groups.
 */
package app.feedback

import com.xingin.matrix.feedback.R
import com.xingin.utils.core.ResourceUtils
import feedshare.ShareTarget
import share.ShareSource
import trackdata.TrackModel.EventAction
import trackdata.TrackModel.PageType
import tracker.TrackBuilder

internal object ShareTargetFactory {
    @JvmStatic
    fun buildShareTarget(userId: String, type: ShareTarget.Type, shareSource: ShareSource, sourceId: String): TrackBuilder {
        // Left unassigned here: Kotlin requires every branch that does not return to assign all
        // three, so a new non-returning branch must set page, eventId and eventIndex or the code
        // will not compile.
        val page: PageType
        val eventId: Int
        val eventIndex: Int
        // Create-group types return their own tracker; the others share the common click tracker below
        when (type) {
            // For example, VIDEO_FEED yields page video_feed, event id 21353 and index 1663, which
            // the shared click tracker below records.
            ShareTarget.Type.VIDEO_FEED -> {
                page = PageType.video_feed
                eventId = 21353
                eventIndex = 1663
            }

            ShareTarget.Type.VIDEO_HOME_FEED -> {
                page = PageType.video_home_feed
                eventId = 26496
                eventIndex = 9310
            }

            ShareTarget.Type.VIDEO_FEED_SHARE_COMMENT -> {
                page = PageType.note_comment_page
                eventId = 28673
                eventIndex = 11050
            }

            ShareTarget.Type.NOTE_DETAIL_SHARE_COMMENT -> {
                page = PageType.note_detail_r10
                eventId = 28919
                eventIndex = 11212
            }

            // The source name is the long-press string only for LONG_PRESS_PANEL; any other share
            // source gets the share string. sourceId is not used by any create-group branch.
            ShareTarget.Type.NOTE_DETAIL_CREATE_GROUP -> {
                val trackBuilderShare0 = TrackBuilder()
                trackBuilderShare0.withChatTarget { setChatUserId(userId) }
                trackBuilderShare0.withPage(NoteDetailPageAction)
                trackBuilderShare0.withIndex {
                    setSourceName((if (shareSource == ShareSource.LONG_PRESS_PANEL) ResourceUtils.getString(R.string.matrix_source_long_press) else ResourceUtils.getString(R.string.matrix_source_share))) }
                trackBuilderShare0.withEvent(NoteDetailEventAction)
                return trackBuilderShare0
            }

            // Unlike the note-detail and video-feed create groups, this branch and the
            // video-home-feed one attach no index part.
            ShareTarget.Type.FOLLOW_FEED_CREATE_GROUP -> {
                val trackBuilderShare0 = TrackBuilder()
                trackBuilderShare0.withChatTarget { setChatUserId(userId) }
                trackBuilderShare0.withPage(FollowFeedPageAction)
                trackBuilderShare0.withEvent(FollowFeedEventAction)
                return trackBuilderShare0
            }

            ShareTarget.Type.VIDEO_FEED_CREATE_GROUP -> {
                val trackBuilderShare0 = TrackBuilder()
                trackBuilderShare0.withChatTarget { setChatUserId(userId) }
                trackBuilderShare0.withIndex {
                    setSourceName((if (shareSource == ShareSource.LONG_PRESS_PANEL) ResourceUtils.getString(R.string.matrix_source_long_press) else ResourceUtils.getString(R.string.matrix_source_share))) }
                trackBuilderShare0.withPage(VideoFeedPageAction)
                trackBuilderShare0.withEvent(VideoFeedEventAction)
                return trackBuilderShare0
            }

            ShareTarget.Type.VIDEO_HOME_FEED_CREATE_GROUP -> {
                val trackBuilderShare0 = TrackBuilder()
                trackBuilderShare0.withChatTarget { setChatUserId(userId) }
                trackBuilderShare0.withPage(VideoHomeFeedPageAction)
                trackBuilderShare0.withEvent(VideoHomeFeedEventAction)
                return trackBuilderShare0
            }

            else -> {
                // Any type not named above falls back to the note-detail page with event id 21355
                // and index 1664.
                page = PageType.note_detail_r10
                eventId = 21355
                eventIndex = 1664
            }
        }
        // Common tracker for the non-group types: the chosen page type with sourceId as page id, a
        // user target for userId, and a click event with the chosen id and index.
        val trackBuilderShare0 = TrackBuilder()
        trackBuilderShare0.withPage {
                setPageType(page)
                setPageId(sourceId)
            }
        trackBuilderShare0.withUserTarget { setUserId(userId) }
        trackBuilderShare0.withEvent {
                setAction(EventAction.click)
                setEventId(eventId)
                setEventType(1)
                setEventIndex(eventIndex)
            }
        return trackBuilderShare0
    }
}
