package padmode

import adaptive.DeviceFlags
import env.AppEnv

object PadOrientation {
    /** Whether the app's window is in landscape. */
    @JvmStatic
    fun isLandscape(): Boolean = DeviceFlags.isLandscape(AppEnv.context)
}
