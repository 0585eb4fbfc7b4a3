package layout

import android.graphics.Rect
import android.view.View

/** Sizes of a view against its visible part. */
object ViewRects {
    /** The whole height of view, of which visible is the part on screen. */
    @JvmStatic
    fun totalHeight(visible: Rect, view: View, out: Rect): Int = view.height
}
