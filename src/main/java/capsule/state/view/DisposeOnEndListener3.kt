/*
 * Animator listener that reacts only to animation end: it casts the held disposable to c.a and
 * calls a() unless isDisposed is already true.
 */
package capsule.state.view

import android.animation.Animator
import gp4.d
import pp4.c

class DisposeOnEndListener3(val disposable: d) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // The cast throws ClassCastException if the disposable is some other d type.
        if (!(disposable as c.a).isDisposed) {
            (disposable as c.a).a()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
