/*
 * Answers whether the app runs in debug mode by asking DebugConfig.
 */
package debug

import config.DebugConfig

object DebugUtils {
    @JvmStatic
    fun isDebugMode(): Boolean = DebugConfig.isDebug()
}
