package buildinfo

import config.DebugConfig

object BuildFlags {
    /** Whether this is a debug build. */
    @JvmStatic
    val isDebug: Boolean
        get() = DebugConfig.isDebug()
}
