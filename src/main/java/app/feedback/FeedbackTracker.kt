package app.feedback

import android.view.View
import feedback.model.FeedbackBean
import feedback.model.FeedbackTargetType
import tracker.TrackBuilder
import tracker.TrackerModel
import viewutil.ViewVisibility

/** The share panel's tracker, as the panel's track blocks call it. */
typealias NoteItem = TrackedFeedbackShare

/** Builds the feedback panel's events and the values its track blocks set. */
object FeedbackTracker {

    /** A click on the panel's image entries (download): the note and its image. */
    @JvmStatic
    fun buildBeanShowTask(bean: FeedbackBean): TrackBuilder = TrackedFeedbackShare(bean).buildBaseTrack().apply {
        withNoteTarget(NoteImageTarget(TrackedFeedbackShare(bean)))
        withEvent { setTargetType(TrackerModel.TargetType.note_image); setAction(TrackerModel.NormalizedAction.click) }
    }

    /** A search by image fileId of a note of imageCount images. */
    @JvmStatic
    fun buildImageFeedbackTask(imageCount: Int, fileId: String, bean: FeedbackBean): TrackBuilder =
        TrackedFeedbackShare(bean).buildBaseTrack().apply {
            withIndex { setObjectPosition(imageCount) }
            withNoteTarget { setImageFileId(fileId) }
            withEvent { setTargetType(TrackerModel.TargetType.note_image); setAction(TrackerModel.NormalizedAction.click) }
        }

    /** A note source as the tracker names it: trimmed, lower case. */
    @JvmStatic
    fun normalizeSource(source: String): String = source.trim().lowercase()

    /** The id a hide is about: the id given, else the note's. */
    @JvmStatic
    fun resolveTargetId(id: String, bean: FeedbackBean): String = id.ifEmpty { bean.noteId }

    /** The id a dislike of this kind is about: the author, the ad, the extra value (topic, category, brand) or the note. */
    @JvmStatic
    fun resolveTargetIdForType(type: FeedbackTargetType?, bean: FeedbackBean, pageId: String, extra: String): String =
        when (type) {
            FeedbackTargetType.USER -> bean.user?.id ?: ""
            FeedbackTargetType.ADS -> bean.adsTrackId
            FeedbackTargetType.CATEGORY, FeedbackTargetType.TOPIC, FeedbackTargetType.BRAND -> extra
            null -> pageId
            else -> bean.noteId
        }

    /** The live channel of a page: its name. */
    @JvmStatic
    fun mapLiveChannel(page: TrackerModel.PageInstance): String = page.name

    /** Where a live was entered from: the page instance given, else the page's name. */
    @JvmStatic
    fun mapPageToSource(page: TrackerModel.PageInstance, pageInstance: String): String = pageInstance.ifEmpty { page.name }

    /** A goods sale status code as the tracker's stock status. */
    @JvmStatic
    fun stockStatusFromCode(code: Int): String = code.toString()

    /** A note type string ("video" for a video note) as the tracker's note type. */
    @JvmStatic
    fun parseNoteType(type: String): TrackerModel.NoteType =
        if (type == "video") TrackerModel.NoteType.video_note else TrackerModel.NoteType.short_note
}

/** The extra-info and source values of the hide and live track blocks. */
object FeedbackTrackHelper {

    @JvmField
    val typeMapper = TypeMapper()

    /** Maps a note type string to the tracker's note type code. */
    class TypeMapper {
        fun toTypeCode(type: String): Int = FeedbackTracker.parseNoteType(type).ordinal
    }

    /** The extra info of a hide of id on the panel's note. */
    @JvmStatic
    fun buildBeanExtraInfo(id: String, bean: FeedbackBean): String =
        "id=$id&note_id=${bean.noteId}&page=${bean.currentPage}"

    /** The extra info of a hide: which of id and reason it carries, and its values. */
    @JvmStatic
    fun buildHideExtraInfo(hasId: Boolean, hasReason: Boolean, type: String, source: String, id: String, roomId: String, name: String): String =
        listOf("type" to type, "source" to source, "id" to id.takeIf { hasId }, "reason" to name.takeIf { hasReason },
            "room_id" to roomId.ifEmpty { null })
            .filter { it.second != null }.joinToString("&") { "${it.first}=${it.second}" }

    /** Where a live was seen: the page's name. */
    @JvmStatic
    fun liveSourceOf(page: TrackerModel.PageInstance): String = page.name

    /** The source channel of a live: the page and its channel. */
    @JvmStatic
    fun buildSourceChannel(page: TrackerModel.PageInstance, channelName: String): String = "${page.name}.$channelName"
}

/** Channel values of the note track blocks. */
object FeedbackTrackingStore {
    /** A channel key as the tracker's channel type: trimmed, lower case. */
    @JvmStatic
    fun normalize(key: String): String = FeedbackTracker.normalizeSource(key)
}

/** Impression of the share list's "more" entry; MoreTabEventAction is its click. */
internal class MoreTabImpressionTrack(val source: TrackedFeedbackShare) : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.Event.Builder) {
        builder.setTargetType(TrackerModel.TargetType.more_tab)
        builder.setAction(TrackerModel.NormalizedAction.impression)
        if (!source.feedbackBean.isFromRedtube) {
            builder.setEventId(source.selectByOrigin(21362, 21350, 21434))
        }
    }
}

/** Whether more than ratio of the view is on screen (and, with mustBeShown, the view is shown). */
internal fun View.isVisibale(ratio: Float, mustBeShown: Boolean): Boolean =
    ViewVisibility.checkVisible(this, "view", this, ratio, mustBeShown)
