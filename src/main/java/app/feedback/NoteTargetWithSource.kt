/*
 * Fills a note target builder with note id, optional track id, a video or short note type chosen
 * by isVideo, pageInstance as author id, and channel fields from pageKey.
 */
package app.feedback

import kotlin.Unit

internal class NoteTargetWithSource(
    private val noteId: String,
    private val traceId: String?,
    private val isVideo: Boolean,
    private val pageInstance: String,
    private val pageKey: String,
) : Function1<tracker.TrackerModel.NoteTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.NoteTarget.Builder) {
        target.setNoteId(noteId)
        // A null traceId leaves the track id unset instead of writing an empty value.
        if (traceId != null) {
            target.setTrackId(traceId)
        }
        target.setNoteType(if (isVideo) {
            tracker.TrackerModel.NoteType.video_note
        } else {
            tracker.TrackerModel.NoteType.short_note
        })
        target.setAuthorId(pageInstance)
        target.setChannelName(pageKey)
        target.setChannelType(FeedbackTrackingStore.normalize(pageKey))
    }
}
