package app.convention

import tracker.TrackerModel

/**
 * Sets the note's ID and type on the note target.
 */
class NoteTargetTracker(
  private val noteId: String,
  private val isVideo: Boolean
) : (TrackerModel.NoteTarget.Builder) -> Unit {

  override fun invoke(event: TrackerModel.NoteTarget.Builder) {
    event.setNoteId(noteId)
    // Every note that is not a video is reported as short_note.
    event.setNoteType(
      if (isVideo) {
        TrackerModel.NoteType.video_note
      } else {
        TrackerModel.NoteType.short_note
      }
    )
  }
}
