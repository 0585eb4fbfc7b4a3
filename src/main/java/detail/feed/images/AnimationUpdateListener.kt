package detail.feed.images

import android.animation.ValueAnimator
import android.view.View
import com.xingin.matrix.detail.feed.R

/**
 * Fades the note's overlays (author row, follow button or video time, text, the bars around them)
 * with the animator's value. With needFollowStatus the overlays keep their state; with
 * hideEngageArea the bottom engage area fades too. position is the item's, for callers that track
 * it.
 */
class AnimationUpdateListener(
    private val needFollowStatus: Boolean,
    private val presenter: NoteDetailPresenter,
    private val hideEngageArea: Boolean,
    private val position: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (needFollowStatus) return
        val alpha = animator.animatedValue as Float
        val ids = mutableListOf(R.id.userInfoLayout, R.id.noteContentLayout, R.id.underContentLayout,
            R.id.videoIllegalInfoLayout, R.id.aboveUserLayout,
            if (presenter.isVideo) R.id.matrix_video_feed_time_textview else R.id.matrixFollowView)
        if (hideEngageArea) ids += listOf(R.id.collectLayout, R.id.likeLayout, R.id.commentLayout)
        ids.forEach { presenter.view.findViewById<View>(it)?.alpha = alpha }
    }
}
