/*
 * Handles a create-time sort click: if the adapter position holds a note, it reports the click to
 * MusicTracker with the create_time_desc option and the note id.
 */
package app.inject.activitypage

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.NoteItemBean

class CreateTimeSortClick(
    private val adapter: MultiTypeAdapter,
    private val tracker: MusicTracker
) : (Int, View) -> Unit {
    override fun invoke(position: Int, view: View) {
        if (adapter.items.size <= position) {
            return
        }
        val item = adapter.items[position]
        if (item is NoteItemBean) {
            tracker.trackSortClick(position, "create_time_desc", item.id)
        }
    }
}
