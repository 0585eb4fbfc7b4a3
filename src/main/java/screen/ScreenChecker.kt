package screen

import android.content.Context

object ScreenChecker {
    /** A compact screen: narrower than 360dp. */
    @JvmStatic
    fun isCompact(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360
}
