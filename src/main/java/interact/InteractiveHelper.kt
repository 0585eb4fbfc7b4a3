package interact

import config.remoteFlag

object InteractiveHelper {
    /** Whether the like, collect and comment buttons sit together at the bottom of a note item (remote setting). */
    @JvmStatic
    fun isBottomEngageEnabled(): Boolean = remoteFlag("nd_bottom_engage")
}
