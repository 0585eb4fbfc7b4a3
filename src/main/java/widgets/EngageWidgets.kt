package widgets

import android.view.View

typealias ViewTransformUtils = viewutil.ViewTransformUtils

object LayoutTextHelper {
    /** The text a screen reader reads for a layout that groups a button's icon and count. */
    @JvmStatic
    fun setLayoutText(view: View, text: String) {
        view.contentDescription = text
    }
}
