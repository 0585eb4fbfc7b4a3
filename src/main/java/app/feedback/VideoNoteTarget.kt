/*
 * Fills a note target builder with note id, trace id as track id, author id, and a note type that
 * is video_note when isVideo is true and short_note otherwise.
 */
package app.feedback

import kotlin.Unit

internal class VideoNoteTarget(
    private val noteId: String,
    private val traceId: String,
    private val isVideo: Boolean,
    private val authorId: String,
) : Function1<tracker.TrackerModel.NoteTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.NoteTarget.Builder) {
        target.setNoteId(noteId)
        target.setTrackId(traceId)
        target.setNoteType(if (isVideo) {
            tracker.TrackerModel.NoteType.video_note
        } else {
            tracker.TrackerModel.NoteType.short_note
        })
        target.setAuthorId(authorId)
    }
}
