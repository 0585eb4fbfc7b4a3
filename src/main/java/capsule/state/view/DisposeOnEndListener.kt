/*
 * Animator listener that acts only in onAnimationEnd, which Android also delivers after a cancel.
 * If the emitter is not disposed, it hides the panel's normal layer and then calls emitter.a().
 * Start, repeat and cancel callbacks are empty.
 */
package capsule.state.view

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.xingin.matrix.base.R
import gp4.d
import y34.ViewVisibilityHelper

class DisposeOnEndListener(
    private val emitter: d,
    private val panel: CommonNnsPanelView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!emitter.isDisposed) {
            panel.viewHolder?.findViewById<ConstraintLayout>(R.id.normalLayer).let(ViewVisibilityHelper::hide)
            emitter.a()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
