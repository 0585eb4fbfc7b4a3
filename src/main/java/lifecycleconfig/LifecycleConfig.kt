package lifecycleconfig

import config.remoteFlag

object LifecycleConfig {
    /** Whether a page's lifecycle merges in its fragments' back stack (flag "merged_lifecycle", off unless set). */
    @JvmStatic
    fun isMergedLifecycleEnabled(): Boolean = remoteFlag("merged_lifecycle")
}
