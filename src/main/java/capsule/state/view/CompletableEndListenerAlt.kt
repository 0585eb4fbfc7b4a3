/*
 * Animator listener that calls a() on the emitter when the animation ends, unless the emitter is
 * already disposed; the other callbacks do nothing.
 */
package capsule.state.view

import android.animation.Animator

class CompletableEndListenerAlt(private val emitter: gp4.d) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!emitter.isDisposed) {
            emitter.a()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
