package detail.feed.marks

import android.animation.ValueAnimator
import kotlinx.android.synthetic.main.matrix_video_feed_item_marks_layout_v2.view.*

/** Opens the mark's info out to [itemWidth] px and fades it in as the animation runs from 0 to 1. */
class MarksWidthUpdateListener(
    private val presenter: VideoMarksPresenter,
    private val itemWidth: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        val info = presenter.view.marksInfoLayout
        info.layoutParams = info.layoutParams.apply { width = (itemWidth * progress).toInt() }
        info.alpha = progress
    }
}
