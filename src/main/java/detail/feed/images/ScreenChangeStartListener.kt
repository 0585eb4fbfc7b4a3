/*
 * Makes the presenter's screen-change Lottie view visible as soon as its animation starts. The
 * other callbacks are empty, so the view stays shown after the animation ends or is cancelled.
 */
package detail.feed.images

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.xingin.matrix.detail.feed.R
import viewext.show

class ScreenChangeStartListener(private val presenter: NoteDetailPresenter) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        presenter.view.findViewById<LottieAnimationView>(R.id.screenChange).show()
    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
