/*
 * Animator listener that tells its PellaDexLayout to dispatch a slide event when an animation
 * finishes.
 */
package pelladex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationEndListener(private val pellaDexLayout: PellaDexLayout) :
    AnimatorListenerAdapter() {

    /**
     * Android also calls this after cancel(), so a cancelled animation dispatches too.
     */
    override fun onAnimationEnd(animator: Animator) {
        pellaDexLayout.dispatchSlideEvent()
    }
}
