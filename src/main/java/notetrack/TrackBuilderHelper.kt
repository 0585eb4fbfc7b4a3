package notetrack

import com.xingin.entities.AdsInfo
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.notedetail.LiveInfo
import com.xingin.entities.notedetail.NoteUser
import com.xingin.entities.notedetail.RedHouseInfo
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel
import tracker.noteTypeOf

/**
 * The parts of a note event in the note-detail feed: the page the note is on, the note, its index,
 * its ad and author.
 */
object TrackBuilderHelper {
    /** The page a note is on: the source note's own detail, or the related notes under it. */
    @JvmStatic
    fun pageInstance(noteId: String, dataHelper: TrackDataHelper): TrackerModel.PageInstance =
        if (dataHelper.sourceNoteId.isEmpty() || noteId == dataHelper.sourceNoteId) TrackerModel.PageInstance.note_detail_r10
        else TrackerModel.PageInstance.note_related_notes

    @JvmStatic
    fun createTrackBuilder(dataHelper: TrackDataHelper, note: NoteFeed): TrackerBuilder =
        TrackerBuilder().withPage {
            setPageInstance(pageInstance(note.id, dataHelper))
            setPageId(dataHelper.sourceNoteId)
            setSource(dataHelper.source)
        }

    @JvmStatic
    fun fillNote(builder: TrackerBuilder, note: NoteFeed, dataHelper: TrackDataHelper, trackId: String, isAuthor: Boolean) {
        builder.withNoteTarget {
            setNoteId(note.id)
            setNoteType(getTrackNoteType(dataHelper, note.type))
            setTrackId(trackId)
            setAuthorId(note.user.id)
            setSourceNoteId(dataHelper.sourceNoteId)
            setNoteAuthor(isAuthor)
        }
    }

    /** The note's index in the feed: its list position less the feed's offset. */
    @JvmStatic
    fun fillIndex(builder: TrackerBuilder, position: Int, noteId: String, dataHelper: TrackDataHelper) {
        builder.withIndex { setObjectPosition(position - dataHelper.positionOffset()) }
    }

    @JvmStatic
    fun fillAd(builder: TrackerBuilder, ad: AdsInfo?) {
        if (ad != null) builder.withAdsTarget { setTrackId(ad.trackId) }
    }

    @JvmStatic
    fun fillUser(builder: TrackerBuilder, user: NoteUser) {
        builder.withUserTarget { setUserId(user.id) }
    }

    /** A note event on target (the note, its author, the author's live room ...). */
    @JvmStatic
    fun noteEvent(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, action: TrackerModel.NormalizedAction,
                  target: TrackerModel.TargetType): TrackerBuilder =
        createTrackBuilder(dataHelper, note).also {
            fillNote(it, note, dataHelper, note.trackId, false)
            fillIndex(it, position, note.id, dataHelper)
            fillAd(it, note.ad)
            it.withEvent { setAction(action); setTargetType(target) }
        }
}

/** The note part of an author-avatar impression: the author and the note's type. */
class NoteTrackCallback2(private val note: NoteFeed) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.NoteTarget.Builder) {
        target.setAuthorId(note.user.id)
        target.setNoteType(noteTypeOf(note.type))
    }
}

object NoteTrackUtils {
    /** Whether the note's events are tracked: the server tracks only notes it gave a track id. */
    @JvmStatic
    fun isTrackableNote(note: NoteFeed): Boolean = note.trackId.isNotEmpty()
}

/** A tap on a video note's author (avatar, live room, voice room). */
object NoteFeedTrackHelper {
    @JvmStatic
    fun userInfoClick(note: NoteFeed, position: Int, dataHelper: TrackDataHelper): TrackerBuilder =
        TrackBuilderHelper.noteEvent(note, position, dataHelper, TrackerModel.NormalizedAction.click, TrackerModel.TargetType.user)
            .withUserTarget { setUserId(note.user.id) }

    @JvmStatic
    fun userLiveClick(note: NoteFeed, position: Int, dataHelper: TrackDataHelper, liveInfo: LiveInfo): TrackerBuilder =
        TrackBuilderHelper.noteEvent(note, position, dataHelper, TrackerModel.NormalizedAction.click, TrackerModel.TargetType.live)
            .withLiveTarget { setUserId(note.user.id) }

    @JvmStatic
    fun userRedHouseClick(dataHelper: TrackDataHelper, note: NoteFeed, position: Int, redHouse: RedHouseInfo): TrackerBuilder =
        TrackBuilderHelper.noteEvent(note, position, dataHelper, TrackerModel.NormalizedAction.click, TrackerModel.TargetType.live)
            .withLiveTarget { setUserId(note.user.id); setRoomId(redHouse.roomId) }
    /** A tap on the in-app share prompt of the note noteId (sharing it straight to a chat user). */
    @JvmStatic
    fun trackInAppShareClick(noteId: String): TrackerBuilder =
        TrackerBuilder().withNoteTarget { setNoteId(noteId) }
            .withEvent { setAction(TrackerModel.NormalizedAction.share_to_im_user); setTargetType(TrackerModel.TargetType.share_user) }
}

/** A note's impressions in the feed. */
object NoteFeedTracker {
    /** The note's detail page showed it. */
    @JvmStatic
    fun track(note: NoteFeed) = trackImpression(note, TrackDataHelper(), tracksource.TrackSourceType.NOTE_DETAIL).track()

    /** The note came on screen, from source. */
    @JvmStatic
    fun trackImpression(note: NoteFeed, dataHelper: TrackDataHelper, source: tracksource.TrackSourceType): TrackerBuilder =
        trackPositionImpression(note, dataHelper, note.position, source)

    /** The note came on screen at index position of the feed, from source. */
    @JvmStatic
    fun trackPositionImpression(note: NoteFeed, dataHelper: TrackDataHelper, position: Int, source: tracksource.TrackSourceType): TrackerBuilder =
        TrackBuilderHelper.createTrackBuilder(dataHelper, note).also {
            TrackBuilderHelper.fillNote(it, note, dataHelper, note.trackId, false)
            TrackBuilderHelper.fillAd(it, note.ad)
            it.withIndex { setObjectPosition(position); setSourceName(source.name) }
            it.withEvent { setAction(TrackerModel.NormalizedAction.impression); setTargetType(TrackerModel.TargetType.note) }
        }

    /** A tag on a photo of the note at position was tapped. */
    @JvmStatic
    fun trackTagClick(note: NoteFeed, dataHelper: TrackDataHelper, tag: imagetag.PhotoTag, position: Int, source: tracksource.TrackSourceType) =
        tagEvent(note, dataHelper, tag.getId(), tag.getType(), position, source, TrackerModel.NormalizedAction.click)

    /** A tag on a photo of the note at position came on screen. */
    @JvmStatic
    fun trackTagImpression(note: NoteFeed, dataHelper: TrackDataHelper, tagId: String, tagType: String, position: Int, source: tracksource.TrackSourceType) =
        tagEvent(note, dataHelper, tagId, tagType, position, source, TrackerModel.NormalizedAction.impression)

    private fun tagEvent(note: NoteFeed, dataHelper: TrackDataHelper, tagId: String, tagType: String, position: Int,
                         source: tracksource.TrackSourceType, action: TrackerModel.NormalizedAction) =
        trackPositionImpression(note, dataHelper, position, source)
            .withEvent { setAction(action); setTargetType(TrackerModel.TargetType.tag) }
            .withTagTarget { setTagId(tagId); setTagTypeName(tagType) }
            .track()
}
