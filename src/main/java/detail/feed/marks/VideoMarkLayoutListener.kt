/*
 * Once the title has been laid out, computes the target width of the marks item, starts an
 * animation toward that width and keeps the animator on the presenter.
 */
package detail.feed.marks

import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewTreeObserver
import com.xingin.entities.notedetail.VideoMarkInfo
import kotlinx.android.synthetic.main.matrix_video_feed_item_marks_layout_v2.view.*

class VideoMarkLayoutListener(
    private val presenter: VideoMarksPresenter,
    private val markInfo: VideoMarkInfo
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removes itself first so that the animation starts only once per registration.
        presenter.view.marksInfoTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Falls back to the mark title when the text view has no layout yet.
        val title = presenter.view.marksInfoTitle.layout?.text?.toString() ?: markInfo.title
        // With density 2 and a 150px title, the target is min(150, 204) + 80 - 40 = 190px.
        val titleWidth = presenter.view.marksInfoTitle.paint.measureText(title)
        // Title width capped at 102dp, plus 40dp, minus 20dp
        val itemWidth =
            titleWidth.coerceAtMost(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 102f, Resources.getSystem().displayMetrics)
            ).toInt() + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
            ).toInt() - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
            ).toInt()
        val layoutAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        layoutAnimator.addUpdateListener(MarksWidthUpdateListener(presenter, itemWidth))
        layoutAnimator.addListener(HideMarksAnimatorListener(presenter))
        layoutAnimator.start()
        // Stored so that the controller can cancel it when the next mark appears.
        presenter.animator = layoutAnimator
    }
}
