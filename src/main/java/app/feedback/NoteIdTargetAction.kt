/*
 * Copies the note id from the share's feedback bean into a note target builder, reading it each
 * time the callback runs.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.NoteTarget

internal class NoteIdTargetAction(val source: TrackedFeedbackShare) : Lambda<Unit>(1), (NoteTarget.Builder) -> Unit {
    override fun invoke(builder: NoteTarget.Builder) {
        with(builder) {
            setNoteId(this@NoteIdTargetAction.source.feedbackBean.noteId)
        }
    }
}
