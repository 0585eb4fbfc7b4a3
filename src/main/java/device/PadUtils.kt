package device

import android.content.Context

object PadUtils {
    /** The system status bar's height in pixels, 0 where the system names none. */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** How far below the window's top a page's overlays start: the status bar they keep clear of. */
    fun getTopOffset(context: Context): Int = getStatusBarHeight(context)
}
