/*
 * Resolves the item type at a clicked position by delegating to the holder's resolveItemType with
 * the adapter; the view argument is ignored.
 */
package app.feedback

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter

internal class AdapterItemClick(
    private val holder: NoteItem,
    private val adapter: MultiTypeAdapter,
) : Function2<Int, View, Any> {
    override fun invoke(p1: Int, p2: View): Any {
        return holder.resolveItemType(adapter, p1)
    }
}
