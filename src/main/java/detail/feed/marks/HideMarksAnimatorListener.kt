/*
 * Hides the marks info layout, found inside the presenter's marks view, by setting its alpha to
 * zero as soon as the attached animation starts.
 */
package detail.feed.marks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.xingin.matrix.detail.feed.R
import android.view.View

class HideMarksAnimatorListener(private val presenter: VideoMarksPresenter) : AnimatorListenerAdapter(){

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        presenter.marksView.findViewById<View>(R.id.marksInfoLayout).alpha=0f
    }
}
