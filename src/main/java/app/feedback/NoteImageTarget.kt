/*
 * Writes a feedback bean's note id and image file id to a note builder; missing image info gives
 * an empty file id.
 */
package app.feedback

import trackermodel.TrackModel.NoteTarget

class NoteImageTarget(val noteInfo: TrackedFeedbackShare) : Function1<NoteTarget.Builder, Unit> {
    override fun invoke(target: NoteTarget.Builder) {
        target.setNoteId(noteInfo.feedbackBean.noteId)
        target.setImageFileId(noteInfo.feedbackBean.imageInfo?.fileid ?: "")
    }
}
