/*
 * Sets the note target builder's note id to the id of the note captured at construction.
 */
package app.hotlist.tracking

import com.xingin.entities.NoteItemBean
import trackmodel.TrackerModel

class NoteTargetSetter(private val note: NoteItemBean) : (TrackerModel.NoteTarget.Builder) -> Unit {
    public override fun invoke(fn: TrackerModel.NoteTarget.Builder) {
        fn.setNoteId(note.id)
    }
}
