/*
 * Decides whether an adapter position counts as visible. Only note items qualify, and only when
 * ImpressionUtils reports their view visible at a 0.5 threshold. Positions past the end of the
 * list return false.
 */
package app.inject.activitypage

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.NoteItemBean
import impression.ImpressionUtils

class VisibleNoteCheck(
    private val adapter: MultiTypeAdapter
) : (Int, View) -> Boolean {
    override fun invoke(position: Int, view: View): Boolean {
        if (adapter.items.size <= position) return false
        return if (adapter.items[position] is NoteItemBean) {
            ImpressionUtils.isViewVisible(view, 0.5f, true)
        } else {
            false
        }
    }
}
