package viewadjust

import android.view.View

object ViewAdjuster {
    /** Raises [view] over what shares its window with it, such as an open dialog's dimming. */
    @JvmStatic
    fun adjust(view: View) {
        view.bringToFront()
    }
}
