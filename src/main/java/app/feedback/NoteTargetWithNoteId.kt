/*
 * Copies the note id of the share info's feedback bean onto a note target builder.
 */
package app.feedback

import tracker.TrackerModel

class NoteTargetWithNoteId(val info: TrackedFeedbackShare) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.NoteTarget.Builder) {
        builder.setNoteId(info.feedbackBean.noteId)
    }
}
