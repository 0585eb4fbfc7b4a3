/*
 * When its animation ends, restores the note's overlay views through the presenter's
 * updateContentVisibility with the stored follow flag. The start, cancel and repeat callbacks do
 * nothing.
 */
package detail.feed.images

import android.animation.Animator
import com.xingin.entities.notedetail.NoteFeed

class NoteUpdateEndListener(private val presenter: NoteDetailPresenter,
                            private val note: NoteFeed,
                            private val needFollowStatus: Boolean
) : Animator.AnimatorListener {

    private val hideEngageArea: Boolean = false

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so the views are restored in
     * that case too.
     */
    override fun onAnimationEnd(animator: Animator) {
        presenter.updateContentVisibility(note, hideEngageArea, needFollowStatus)
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
