/*
 * Writes a note's id, topic and file id to a note builder. The description is set only when
 * non-null, and isVideo picks video_note rather than short_note.
 */
package app.feedback

import trackermodel.TrackModel.NoteTarget
import trackermodel.TrackModel.NoteType

class VideoNoteTarget2(
    val noteId: String?,
    val desc: String?,
    val isVideo: Boolean,
    val topicId: String?,
    val fileId: String
) : Function1<NoteTarget.Builder, Unit> {
    override fun invoke(target: NoteTarget.Builder) {
        target.setNoteId(noteId)
        if (desc != null) target.setDescription(desc)
        target.setNoteType(if (isVideo) NoteType.video_note else NoteType.short_note)
        target.setTopicId(topicId)
        target.setFileId(fileId)
        // The source is derived from the file id by FeedbackTracker.normalizeSource.
        target.setSource(FeedbackTracker.normalizeSource(fileId))
    }
}
