package sharetrack

import tracker.TrackerBuilder
import tracker.TrackerModel

// Event parts of the "share to user" row on the note detail page.

/** channel: where the row leads ("open_list", "message", "user_page"). */
class ChannelTrack(private val channel: String) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(index: TrackerModel.Index.Builder) {
        index.setChannelType(channel)
    }
}

class NoteTrack(private val noteId: String) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(note: TrackerModel.NoteTarget.Builder) {
        note.setNoteId(noteId)
    }
}

object PageTrack : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(TrackerModel.PageInstance.note_detail_r10)
    }
}

object EventTrack : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.impression)
        event.setTargetType(TrackerModel.TargetType.share_user)
    }
}

object ShareUserTracker {
    /** The row's click; the caller sends it. */
    @JvmStatic
    fun clickTracker(noteId: String, channel: String): TrackerBuilder =
        TrackerBuilder()
            .withIndex(ChannelTrack(channel))
            .withNoteTarget(NoteTrack(noteId))
            .withPage(PageTrack)
            .withEvent { setAction(TrackerModel.NormalizedAction.click); setTargetType(TrackerModel.TargetType.share_user) }
}

object ShareUserTrackHelper {
    /** The share entry's click on a note of the given type, from the given page source. */
    @JvmStatic
    fun buildClick(noteId: String, noteType: TrackerModel.NoteType, source: String?): TrackerBuilder =
        TrackerBuilder()
            .withNoteTarget { setNoteId(noteId); setNoteType(noteType) }
            .withPage { setPageInstance(TrackerModel.PageInstance.note_detail_r10); setSource(source) }
            .withEvent { setAction(TrackerModel.NormalizedAction.click); setTargetType(TrackerModel.TargetType.share_user) }
}
