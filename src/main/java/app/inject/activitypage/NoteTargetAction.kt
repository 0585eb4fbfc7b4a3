/*
 * Writes the note id captured at construction into a NoteTarget builder and sets no other field.
 */
package app.inject.activitypage

import kotlin.jvm.internal.Lambda
import tracking.TrackerProto

class NoteTargetAction(private val noteId: String) : Lambda<Unit>(1), Function1<TrackerProto.NoteTarget.Builder, Unit> {

  override fun invoke(receiver: TrackerProto.NoteTarget.Builder) {
    receiver.setNoteId(noteId)
  }
}
