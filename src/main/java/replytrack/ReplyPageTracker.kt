package replytrack

import tracker.TrackerBuilder
import tracker.TrackerModel
import tracker.noteTypeOf

object ReplyPageTracker {
    /** The reply page's event on its note; the caller adds the action and sends it. */
    @JvmStatic
    fun buildPageEvent(noteId: String, source: String, noteType: String, sourceNoteId: String, trackId: String, isReplyList: Boolean): TrackerBuilder =
        TrackerBuilder()
            .withNoteTarget { setNoteId(noteId); setNoteType(noteTypeOf(noteType)); setTrackId(trackId) }
            .withPage {
                setPageInstance(TrackerModel.PageInstance.note_comment_page)
                setSource(source)
                setSourceNoteId(sourceNoteId)
                if (isReplyList) setPageName("reply_list")
            }
}
