/*
 * Maps a list position to the current adapter item and carries the view and shown-views flag used
 * by the impression lambdas.
 */
package app.impression

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import exposure.ImpressionHelper

class ImpressionTracker(val recyclerView: RecyclerView, val onlyShownViews: Boolean, val adapterProvider: () -> Any) {
    lateinit var pendingId: ImpressionHelper<String>

    fun getItem(position: Int): Any? {
        if (adapterProvider() !is MultiTypeAdapter) return null
        val items = (adapterProvider() as MultiTypeAdapter).items.toList()
        // Out-of-range positions, such as 3 with 3 items, give null.
        return if (position < 0 || position >= items.size) null else items[position]
    }
}
