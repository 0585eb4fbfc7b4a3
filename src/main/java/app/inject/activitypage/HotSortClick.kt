/*
 * Handles a hot sort click. Positions past the end of the adapter list and non-note items are
 * ignored. Otherwise MusicTracker records the click under hot_desc, which it sends as
 * resort_by_ai.
 */
package app.inject.activitypage

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.NoteItemBean

class HotSortClick(
    private val adapter: MultiTypeAdapter,
    private val tracker: MusicTracker
) : (Int, View) -> Unit {
    override fun invoke(position: Int, view: View) {
        if (adapter.items.size <= position) return
        val data = adapter.items.get(position)
        if (data is NoteItemBean) {
            tracker.trackSortClick(
                pageIndexPosition = position,
                sortOption = "hot_desc",
                noteId = data.id
            )
        }
    }
}
