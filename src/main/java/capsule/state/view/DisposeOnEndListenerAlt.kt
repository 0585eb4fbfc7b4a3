/*
 * Animator listener that acts only on animation end, casting the held disposable to c.a and
 * calling a() when isDisposed is still false.
 */
package capsule.state.view

import android.animation.Animator
import gp4.d
import pp4.c

class DisposeOnEndListenerAlt(val disposable: d) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Start, cancel and repeat are no-ops, so a cancelled animation does not reach this
        // branch.
        if (!(disposable as c.a).isDisposed) {
            (disposable as c.a).a()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
