package commentroute

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.notedetail.LiveInfo
import com.xingin.entities.notedetail.RedHouseInfo
import noteaction.NoteLikeEvent
import notedata.PageSourceInfo
import notetrack.TrackBuilderHelper
import trackdata.TrackDataHelper
import tracker.ClickTrackData
import tracker.TrackerBuilder
import tracker.TrackerModel
import tracksource.TrackSourceInfo
import hashtag.TagEvent
import trackinfo.TrackInfo

/**
 * The image-note item's events on the old track points: its collect button and its author row.
 * Each event carries the note, its index and the page source it was opened from.
 */
object CommentRouteHelper {
    private const val COLLECT_CLICK = 2113
    private const val UNCOLLECT_CLICK = 2116

    /** The collect button's click, on the state clicked on (collected: the click uncollects). */
    @JvmStatic
    fun collectClickEvent(note: NoteFeed, dataHelper: TrackDataHelper, position: Int, trackSource: TrackSourceInfo): ClickTrackData =
        ClickTrackData(if (note.collected) UNCOLLECT_CLICK else COLLECT_CLICK,
            event(note, position, dataHelper, if (note.collected) TrackerModel.NormalizedAction.unfav else TrackerModel.NormalizedAction.fav,
                TrackerModel.TargetType.note, trackSource))

    /** Sends the click that collects (collect true) or uncollects the note. */
    @JvmStatic
    fun trackCollectClick(note: NoteFeed, dataHelper: TrackDataHelper, collect: Boolean, position: Int, trackSource: TrackSourceInfo) =
        event(note, position, dataHelper, if (collect) TrackerModel.NormalizedAction.fav else TrackerModel.NormalizedAction.unfav,
            TrackerModel.TargetType.note, trackSource).track()

    /** Sends the server's answer to a collect (collect true) or uncollect. */
    @JvmStatic
    fun trackCollectSuccess(note: NoteFeed, dataHelper: TrackDataHelper, collect: Boolean, position: Int, trackSource: TrackSourceInfo) =
        event(note, position, dataHelper, if (collect) TrackerModel.NormalizedAction.fav_api else TrackerModel.NormalizedAction.unfav_api,
            TrackerModel.TargetType.note, trackSource).track()

    /** The collect button's click (collect true: the click collects), on the note's own position. */
    @JvmStatic
    @JvmOverloads
    fun trackCollectClick(note: NoteFeed, dataHelper: TrackDataHelper, collect: Boolean, trackSource: TrackSourceInfo,
                          isDrawerOpen: Boolean = false, source: Boolean = false) =
        trackCollectClick(note, dataHelper, collect, note.position, trackSource)

    /** The click event of the collect button, on the state clicked on. */
    @JvmStatic
    fun collectTrackData(note: NoteFeed, dataHelper: TrackDataHelper, trackSource: TrackSourceInfo): ClickTrackData =
        collectClickEvent(note, dataHelper, note.position, trackSource)

    @JvmStatic
    fun collectClickTrackInfo(note: NoteFeed, dataHelper: TrackDataHelper, trackSource: TrackSourceInfo): ClickTrackData =
        collectTrackData(note, dataHelper, trackSource)

    /** Sends the server's answer to a collect (collected true) or uncollect. */
    @JvmStatic
    @JvmOverloads
    fun trackCollect(note: NoteFeed, dataHelper: TrackDataHelper, collected: Boolean, trackSource: TrackSourceInfo, isDrawerOpen: Boolean = false) =
        trackCollectSuccess(note, dataHelper, collected, note.position, trackSource)

    @JvmStatic
    fun trackCollectChanged(note: NoteFeed, dataHelper: TrackDataHelper, collected: Boolean, trackSource: TrackSourceInfo, tips: Boolean) =
        trackCollect(note, dataHelper, collected, trackSource)

    /** The like button's click event, as the like event (liked: the click likes) asks. */
    @JvmStatic
    fun likeTrackData(note: NoteFeed, dataHelper: TrackDataHelper, event: NoteLikeEvent, trackSource: TrackSourceInfo): TrackerBuilder =
        event(note, note.position, dataHelper, if (event.liked) TrackerModel.NormalizedAction.like else TrackerModel.NormalizedAction.unlike,
            TrackerModel.TargetType.note, trackSource)

    /** Sends a tap on the note's comment input bar (autoOpen when it opened by itself). */
    @JvmStatic
    @JvmOverloads
    fun trackCommentInputClick(note: NoteFeed, dataHelper: TrackDataHelper, autoOpen: Boolean, isDrawerOpen: Boolean = false, extraInfo: String = "") =
        event(note, note.position, dataHelper, TrackerModel.NormalizedAction.click, TrackerModel.TargetType.comment_entry,
            TrackSourceInfo(dataHelper.source, dataHelper.sourceNoteId))
            .withEvent { setExtraInfo(extraInfo) }
            .track()

    /** The header input bar's way to the comment input: its tap is tracked (the caller opens the page). */
    @JvmStatic
    @JvmOverloads
    fun openCommentInputPage(note: NoteFeed, dataHelper: TrackDataHelper, fromBottom: Boolean, source: String = "", showSoftInput: Boolean = false) =
        trackCommentInputClick(note, dataHelper, fromBottom, extraInfo = source)

    @JvmStatic
    fun userInfoClick(note: NoteFeed, dataHelper: TrackDataHelper, position: Int, impressionGroup: PageSourceInfo): TrackerBuilder =
        userEvent(note, dataHelper, position, impressionGroup, TrackerModel.TargetType.user)

    @JvmStatic
    fun userLiveClick(note: NoteFeed, dataHelper: TrackDataHelper, liveInfo: LiveInfo, position: Int, impressionGroup: PageSourceInfo): TrackerBuilder =
        userEvent(note, dataHelper, position, impressionGroup, TrackerModel.TargetType.live)

    @JvmStatic
    fun userRedHouseClick(note: NoteFeed, dataHelper: TrackDataHelper, redHouseData: RedHouseInfo, position: Int, impressionGroup: PageSourceInfo): TrackerBuilder =
        userEvent(note, dataHelper, position, impressionGroup, TrackerModel.TargetType.live)
            .withLiveTarget { setRoomId(redHouseData.roomId) }

    /**
     * Sends the slide of the note's gallery from image from to image to, made by trigger ("slide":
     * the person), on the page trackInfo names.
     */
    @JvmStatic
    fun trackImageSlide(note: NoteFeed, dataHelper: TrackDataHelper, from: Int, to: Int, trigger: String, trackInfo: TrackInfo) {
        TrackBuilderHelper.createTrackBuilder(dataHelper, note).also { TrackBuilderHelper.fillNote(it, note, dataHelper, note.trackId, false) }
            .withNoteTarget { setImageFileId(note.imageList.getOrNull(to)?.id) }
            .withIndex { setIndex(to); setContent(trigger) }
            .withPage { setSubPageSource(trackInfo.source) }
            .withEvent {
                setAction(if (to < from) TrackerModel.NormalizedAction.slide_to_prev else TrackerModel.NormalizedAction.slide_to_next)
                setTargetType(TrackerModel.TargetType.note_image)
            }
            .track()
    }

    /** A click on the tag of the note's image. */
    @JvmStatic
    fun buildTagTrack(note: NoteFeed, dataHelper: TrackDataHelper, tag: TagEvent): TrackerBuilder =
        TrackBuilderHelper.noteEvent(note, note.position, dataHelper, TrackerModel.NormalizedAction.click, TrackerModel.TargetType.tag)
            .withTagTarget { setTagId(tag.id); setTagTypeName(tag.type) }

    private fun userEvent(note: NoteFeed, dataHelper: TrackDataHelper, position: Int, group: PageSourceInfo, target: TrackerModel.TargetType) =
        event(note, position, dataHelper, TrackerModel.NormalizedAction.click, target, TrackSourceInfo(group.pageSource, group.pageSourceId))
            .withUserTarget { setUserId(note.user.id) }

    private fun event(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, action: TrackerModel.NormalizedAction,
                      target: TrackerModel.TargetType, trackSource: TrackSourceInfo): TrackerBuilder =
        TrackBuilderHelper.noteEvent(note, position, dataHelper, action, target)
            .withPage { setSubPageSource(trackSource.sourceType); setSubPageId(trackSource.sourceId) }
}
