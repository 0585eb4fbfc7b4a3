/*
 * Note target callback that writes the given note id into the builder; both impression and click
 * tracking use it.
 */
package app.inject.dialogpage

import trackermodel.TrackerModel

class NoteIdTarget(
    private val noteId: String
) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(it: TrackerModel.NoteTarget.Builder) {
        it.setNoteId(noteId)
    }
}
