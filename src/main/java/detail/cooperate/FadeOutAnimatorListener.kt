/*
 * Animator listener that hides the given view when the animation ends, so a faded and shrunk
 * layout stops being shown.
 */
package detail.cooperate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import extensions.hide

class FadeOutAnimatorListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.hide()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }
}
