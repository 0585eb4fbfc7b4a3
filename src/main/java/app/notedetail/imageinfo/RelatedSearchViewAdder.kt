/*
 * Adds a related search view to the container, second from the top when possible.
 */
package app.notedetail.imageinfo

import android.widget.LinearLayout
import com.xingin.matrix.notedetail.imagecontent.search.RelatedSearchView

class RelatedSearchViewAdder(
    private val container: LinearLayout
) : (RelatedSearchView) -> Unit {

    private val insertIndex = 1

    override fun invoke(view: RelatedSearchView) {
        // An empty container makes 1 > 0 true, so -1 appends; any other child count uses index 1.
        container.addView(
            view,
            if (insertIndex > container.childCount) -1 else insertIndex
        )
    }

}
