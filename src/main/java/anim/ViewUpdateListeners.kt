package anim

import android.animation.ValueAnimator
import android.view.View
import pelladex.PellaDexLayout

// The update listeners of a view's animators, each setting one property of the view to the
// animated value; kind numbers the listeners of one owner and changes nothing.

/** Moves the layout's drawer to the animated offset. */
class DrawerUpdateListener(private val layout: PellaDexLayout, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = layout.slideTo(animation.animatedValue as Int)
}

class TranslateXListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationX = animation.animatedValue as Float
    }
}

class TranslateYListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
    }
}

class ScaleXListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
    }
}

class ScaleYListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleY = animation.animatedValue as Float
    }
}
