package screen

import android.content.Context
import env.AppEnv

/** The app window's size in pixels (the app's, without a context). */
object WindowSizeUtils {
    @JvmStatic
    fun getWidth(context: Context?): Int = (context ?: AppEnv.context).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getHeight(context: Context?): Int = (context ?: AppEnv.context).resources.displayMetrics.heightPixels
}
