/*
 * Fills a note target builder with the note id, the source note id and the note type given at
 * construction; every call sets all three fields.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.NoteTarget
import trackdata.TrackModel.NoteType

internal class NoteTargetAction(
    val noteId:String,
    val sourceNoteId:String,
    val targetType:NoteType,
    ) : Lambda<Unit>(1), (NoteTarget.Builder) -> Unit {

    override fun invoke(
        builder: NoteTarget.Builder,
    ) {
        builder.setNoteId(noteId)
        builder.setSourceNoteId(sourceNoteId)
        builder.setNoteType(targetType)
    }
}
