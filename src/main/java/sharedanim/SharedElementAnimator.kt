package sharedanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.Interpolator

/** The enter animation of the element a page opened from: its image grows into place. */
object SharedElementAnimator {
    private const val START_SCALE = 0.9f
    private const val DURATION_MS = 300L

    /**
     * Set the animation up (each setter must come before start): the view that grows, its
     * interpolator, whether this element is the shared one, its image's url and what runs at the end.
     */
    class Builder(private val activity: Activity) {
        var animEndCallback: () -> Unit = {}
        var animOriginView: View? = null
        var animInterpolator: Interpolator? = null
        var shareElementInfo: () -> Boolean = { false }
        var animUrlCallback: () -> String = { "" }
        private var started = false

        fun ensureNotStarted() {
            check(!started) { "the animation has started" }
        }

        /** Runs the animation on the shared element's view; another element's is left as is. */
        fun start() {
            ensureNotStarted()
            started = true
            val view = animOriginView
            if (view == null || activity.isFinishing || !shareElementInfo() || animUrlCallback().isEmpty()) return
            AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, START_SCALE, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, START_SCALE, 1f))
                duration = DURATION_MS
                animInterpolator?.let { interpolator = it }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) = animEndCallback()
                })
                start()
            }
        }
    }
}
