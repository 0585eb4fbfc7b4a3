package guide

import android.animation.ObjectAnimator
import android.view.View
import config.remoteFlag
import storage.LocalStore

/**
 * The note-detail page's one-time guide (a pulse over the button it points at): whether it is on
 * (the remote setting, on by default) and whether it was already shown (kept in the store).
 */
open class GuideManager {
    fun isGuideEnabled(): Boolean = remoteFlag(KEY_ENABLED, true)

    fun isGuideShown(): Boolean = LocalStore.getDefault().getBoolean(KEY_SHOWN, false)

    /** Shows the guide over view, once. */
    fun showGuide(view: View) {
        if (!isGuideEnabled() || isGuideShown()) return
        LocalStore.getDefault().putBoolean(KEY_SHOWN, true)
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f, 1f, 0.4f, 1f).setDuration(PULSE_MS).start()
    }

    private companion object {
        const val KEY_ENABLED = "nd_guide_enabled"
        const val KEY_SHOWN = "nd_guide_shown"
        const val PULSE_MS = 1200L
    }
}
