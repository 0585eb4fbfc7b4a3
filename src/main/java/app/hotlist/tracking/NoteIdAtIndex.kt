/*
 * A key joins the note model's track id with the item id. An out-of-range index or a null adapter
 * returns "invalid_item" on its own. An in-range item that is not a note still gets the track id
 * joined with "invalid_item".
 */
package app.hotlist.tracking

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.NoteItemBean
import text.TextJoiner

// Builds the impression key of the item at the given position.
class NoteIdAtIndex(private val tracker: ResultNoteTracker, private val adapter: MultiTypeAdapter?) : (Int, View) -> Any {
    public override fun invoke(index: Int, view: View): Any {
        var key = "invalid_item"
        if (adapter != null && index >= 0 && index < adapter.items.size) {
            val trackId = tracker.noteModel.trackId()
            val item: Any? = adapter.items.getOrNull(index)
            if (item is NoteItemBean) {
                key = item.id
            }
            key = TextJoiner.join(trackId, key)
        }
        return key
    }
}
