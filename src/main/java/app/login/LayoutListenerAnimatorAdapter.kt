/*
 * Detaches the layout listener from the view when an animation starts and reattaches it when that
 * animation ends, so layout passes during the animation do not reach it.
 */
package app.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewTreeObserver

class LayoutListenerAnimatorAdapter(private val view: View, private val listener: ViewTreeObserver.OnGlobalLayoutListener) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onAnimationStart(animation: Animator) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
