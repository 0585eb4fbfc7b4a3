package guide

import config.remoteFlag
import storage.LocalStore

/**
 * The collect guide of the note-detail page (a one-time hint over the collect button): whether it
 * is on (the remote setting, on by default) and whether it was already shown (kept in the store).
 */
open class GuideManager {
    fun isGuideEnabled(): Boolean = remoteFlag(KEY_ENABLED, true)

    fun isGuideShown(): Boolean = LocalStore.getDefault().getBoolean(KEY_SHOWN, false)

    private companion object {
        const val KEY_ENABLED = "nd_collect_guide_enabled"
        const val KEY_SHOWN = "nd_collect_guide_shown"
    }
}
