/*
 * Reads noteId from the holder's feedbackBean and sets it on the note target builder.
 */
package app.feedback

import kotlin.Unit

internal class NoteIdFromLiveTarget(
    private val liveModel: NoteItem,
) : Function1<tracker.TrackerModel.NoteTarget.Builder, Unit> {
    override fun invoke(target: tracker.TrackerModel.NoteTarget.Builder) {
        target.setNoteId(liveModel.feedbackBean.noteId)
    }
}
