/*
 * Animator listener that switches the panel's container to the simple icon style with
 * iconColor(true) as an animation starts. End, cancel and repeat are ignored, and nothing happens
 * without a viewHolder.
 */
package capsule.state.view

import android.animation.Animator
import as2.MarkIconType
import ux3.MarkTextFormatter

class ShowIconOnStartListener(private val panel: CommonNnsPanelView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        panel.viewHolder?.let { viewHolder ->
            viewHolder.updateStyle(MarkIconType.SIMPLE_ICON, MarkTextFormatter.iconColor(true), false)
        }
    }
}
