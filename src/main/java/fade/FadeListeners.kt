/*
 * Animator listeners for fades: the fade-in start listener shows its view before its callback
 * runs, and the fade-out end listener sets its view to GONE and its alpha to 1 before its callback
 * runs.
 */
package fade

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** A fade-in shows its view as it starts. */
class FadeInStartListener(private val onStart: () -> Unit, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        onStart()
    }
}

class FadeInEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = onEnd()
}

class FadeOutStartListener(private val onStart: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = onStart()
}

/** A fade-out hides its view when it ends. */
class FadeOutEndListener(private val view: View, private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        // Without this reset, the view would keep whatever alpha the fade left when it is next
        // made visible.
        view.alpha = 1f
        onEnd()
    }
}
