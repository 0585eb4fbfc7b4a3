/*
 * Reads and requests the host activity's orientation. isLandscape checks the current
 * configuration, isPortrait is its negation, and changeOrientation asks for fixed portrait or
 * fixed landscape.
 */
package screenchange

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

enum class ScreenOrientation { SCREEN_PORTRAIT, SCREEN_LANDSCAPE }

/** The page's screen orientation: what it is, and turning it. */
class ScreenChangeListener(private val activity: Activity?) {

    /**
     * With a null activity this is false, so isPortrait then reports true.
     */
    fun isLandscape(): Boolean =
        activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun isPortrait(): Boolean = !isLandscape()

    fun changeOrientation(orientation: ScreenOrientation) {
        activity?.requestedOrientation = if (orientation == ScreenOrientation.SCREEN_PORTRAIT)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
