package screenmode

import android.app.Activity
import android.content.pm.ActivityInfo

object ScreenModeHelper {
    /** Mode 1 keeps the page in portrait; mode 2 (large screens) lets it follow the device. */
    @JvmStatic
    fun applyScreenMode(activity: Activity, mode: Int) {
        activity.requestedOrientation =
            if (mode == 2) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
