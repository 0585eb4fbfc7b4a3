package notetrack

import trackdata.TrackDataHelper
import tracker.TrackerModel
import tracker.noteTypeOf

typealias SoundTrackIdFiller = detail.tracker.MusicTargetConfig
typealias NnsTypeFiller = detail.tracker.NnsTargetConfig

/** A note's tracked type; notes on video pages are video notes. */
fun getTrackNoteType(dataHelper: TrackDataHelper, type: String): TrackerModel.NoteType =
    if (dataHelper.isVideoType()) TrackerModel.NoteType.video_note else noteTypeOf(type)

/** The music corner's impression on a video note. */
object EventFiller : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.impression)
        event.setTargetType(TrackerModel.TargetType.note_music)
    }
}

/** An image of the note shown in its gallery. */
class NoteImageTrackConfig : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.impression)
        event.setTargetType(TrackerModel.TargetType.note_image)
    }

    companion object {
        @JvmField
        val INSTANCE = NoteImageTrackConfig()
    }
}

class NoteImageCountConfig(private val imageCount: Int) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(note: TrackerModel.NoteTarget.Builder) {
        note.setImageCount(imageCount)
    }
}

/** The page of a note in the feed: the related notes below the source note, or the note detail itself. */
class NoteTrackCallback(private val isRelatedNotes: Boolean, private val dataHelper: TrackDataHelper) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(if (isRelatedNotes) TrackerModel.PageInstance.note_related_notes else TrackerModel.PageInstance.note_detail_r10)
        page.setPageId(dataHelper.sourceNoteId)
        page.setSource(dataHelper.source)
    }
}
