package transition

import android.os.Build

/** Shared-element page transitions need API 21. */
object TransitionHelper {
    @JvmStatic
    fun isTransitionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
