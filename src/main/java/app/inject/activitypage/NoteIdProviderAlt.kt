/*
 * Returns the note id at an adapter position, or an empty string for a position beyond the list or
 * a non-note item. It behaves the same as NoteIdProvider.
 */
package app.inject.activitypage

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.NoteItemBean

class NoteIdProviderAlt(
    private val adapter: MultiTypeAdapter
) : (Int, View) -> Any {
    override fun invoke(position: Int, view: View): String {
        if (adapter.items.size <= position) {
            return ""
        }
        val item = adapter.items[position]
        return if (item is NoteItemBean) item.id else ""
    }
}
