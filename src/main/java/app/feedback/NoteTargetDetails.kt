/*
 * Fills a note target builder from the given strings: note type parsed by FeedbackTracker, channel
 * type normalized from pageInstance, and traceId stored as track id.
 */
package app.feedback

import kotlin.Unit

internal class NoteTargetDetails(
    private val noteId: String,
    private val noteType: String,
    private val title: String,
    private val pageInstance: String,
    private val hasAvatar: Boolean,
    private val traceId: String,
) : Function1<tracker.TrackerModel.NoteTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.NoteTarget.Builder) {
        target.setNoteId(noteId)
        target.setNoteType(FeedbackTracker.parseNoteType(noteType))
        target.setTitle(title)
        target.setChannelType(FeedbackTrackingStore.normalize(pageInstance))
        // With an avatar the channel name is fixed to people_feed; without one it is the raw
        // pageInstance.
        target.setChannelName(if (hasAvatar) "people_feed" else pageInstance)
        target.setTrackId(traceId)
    }
}
