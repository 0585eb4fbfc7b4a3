package display

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.Window
import com.xingin.utils.core.ScreenUtils
import com.xingin.utils.XYUtilsCenter

object DisplayUtils {
    /** [dp] in pixels of [context]'s display. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}

/** The size of the system display, in pixels. */
object ScreenSize {
    @JvmStatic
    val width: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    val height: Int
        get() = Resources.getSystem().displayMetrics.heightPixels
}

object OrientationUtils {
    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/** Whether [this] context shows in portrait. */
fun Context.screenState(): Boolean = !OrientationUtils.isLandscape(this)

/** The app's display mode: 0 for the day theme, 1 for the night theme. */
object DisplayMode {
    @JvmStatic
    fun current(): Int {
        val night = XYUtilsCenter.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) 1 else 0
    }
}

/** The status bar and full-screen state of a page. */
object PadUtils {
    @JvmStatic
    fun statusBarHeight(context: Context): Int = ScreenUtils.getStatusBarHeight(context)

    /** Dark status bar icons over a light bar when [lightBar], light icons otherwise. */
    @JvmStatic
    fun updateStatusBarMode(activity: Activity?, lightBar: Boolean) {
        val decor = activity?.window?.decorView ?: return
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (lightBar) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** Hides the status and navigation bars when [immersive], shows them otherwise. */
    @JvmStatic
    fun setImmersive(window: Window?, immersive: Boolean) {
        val decor = window?.decorView ?: return
        val bars = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decor.systemUiVisibility = if (immersive) decor.systemUiVisibility or bars else decor.systemUiVisibility and bars.inv()
    }
}
