package danmakutrack

import com.xingin.entities.notedetail.NoteFeed
import notetrack.NoteTrackHelper
import notetrack.getTrackNoteType
import trackdata.TrackDataHelper
import tracker.TrackerModel

// Event parts of the danmaku shown on a video note, and of its danmaku input and switch.

/** A danmaku item drawn on the video: its id, text and sender. */
class DanmakuTargetBuilder(private val danmaku: qu4.b) : (TrackerModel.DanmakuTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.DanmakuTarget.Builder) {
        target.setDanmakuId(danmaku.id)
        target.setContent(danmaku.c?.toString())
        target.setUserId(danmaku.userIdStr)
    }
}

/** The note's place in the feed. */
class IndexBuilder(private val position: Int, private val dataHelper: TrackDataHelper, private val note: NoteFeed) :
    (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(index: TrackerModel.Index.Builder) {
        index.setObjectPosition(position - dataHelper.getPositionOffset() + 1)
        index.setTrackId(note.trackId)
    }
}

/** The video note the danmaku are on. */
class DanmakuNoteTrack(private val note: NoteFeed, private val dataHelper: TrackDataHelper) :
    (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(target: TrackerModel.NoteTarget.Builder) {
        target.setNoteId(note.id)
        target.setNoteType(getTrackNoteType(dataHelper, note.type))
        target.setTrackId(note.trackId)
        target.setAuthorId(note.user.id)
    }
}

typealias NoteTargetBuilder = DanmakuNoteTrack
typealias InputClickNoteTrack = DanmakuNoteTrack
typealias ShowDanmakuInputNoteTrack = DanmakuNoteTrack
typealias SendDanmakuNoteTrack = DanmakuNoteTrack
typealias SendClickNoteTrack = DanmakuNoteTrack
typealias SendSuccessNoteTrack = DanmakuNoteTrack

/** A danmaku seen. */
class ImpressionEventBuilder(private val dataHelper: TrackDataHelper, private val note: NoteFeed) :
    (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.impression)
        event.setTargetType(TrackerModel.TargetType.danmaku)
    }
}

object DanmakuTracker {
    /** The danmaku switch of note turned from oldValue to newValue, shown as displayType. */
    @JvmStatic
    fun trackToggle(
        note: NoteFeed, position: Int, dataHelper: TrackDataHelper, displayType: TrackerModel.TargetDisplayType,
        oldValue: String, newValue: String, isRelatedNotes: Boolean
    ) {
        NoteTrackHelper.buildVideoNoteTracker(note, position, dataHelper, isRelatedNotes)
            .withEvent {
                setAction(if (newValue.toBoolean()) TrackerModel.NormalizedAction.turn_on else TrackerModel.NormalizedAction.turn_off)
                setTargetType(TrackerModel.TargetType.danmaku)
                setTargetDisplayType(displayType)
                setExtraInfo("$oldValue->$newValue")
            }
            .track()
    }
}
