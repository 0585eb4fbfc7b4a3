package screenadapt

import android.content.Context
import config.remoteFlag

object ScreenAdaptHelper {
    /** Whether pages adapt their look to large screens. */
    val isAdaptEnabled: Boolean get() = remoteFlag("screen_adapt_enabled", true)

    /** A screen of a tablet or of an unfolded phone. */
    fun isLargeScreen(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
