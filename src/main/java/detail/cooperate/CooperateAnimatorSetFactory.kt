/*
 * Builds the disappearing animation for the cooperate layout: alpha, scaleX and scaleY each go
 * from 1 to 0 together over 320 ms on a cubic Bézier curve, and the layout is hidden once the
 * alpha animator ends. CooperatePresenter invokes it lazily, so the layout lookup happens when the
 * set is first read.
 */
package detail.cooperate

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import androidx.core.view.animation.PathInterpolatorCompat
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.cooperate.DetailFeedCooperateBtnView

class CooperateAnimatorSetFactory(
    private val view: DetailFeedCooperateBtnView
) : () -> AnimatorSet {

    override fun invoke(): AnimatorSet {
        val cooperateLayout = view.findViewById<DetailFeedCooperateBtnView>(
            R.id.cooperateLayout
        )!!

        val pivotOffset = com.google.protobuf.a.a("Resources.getSystem()", 1, 26)

        val pathRule = Path().apply {
            val c1x = 0.32f
            val c1y = 0f
            val c2x = 0.67f
            val c2y = 0f
            // Control points (0.32, 0) and (0.67, 0) with end point (1, 1) keep progress low early
            // and speed it up toward the end.
            cubicTo(c1x, c1y, c2x, c2y, 1f, 1f)
        }

        // pivotX 0 makes the shrink collapse toward the left edge; pivotY takes the value computed
        // above.
        cooperateLayout.pivotX = 0f
        cooperateLayout.pivotY = pivotOffset

        val alphaAnimator = ObjectAnimator.ofFloat(cooperateLayout, "alpha", 1f, 0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(cooperateLayout, "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(cooperateLayout, "scaleY", 1f, 0f)

        val animatorSet = AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            // 消失时间是0.32s 差值器是贝塞尔曲线
            duration = 320
            interpolator = PathInterpolatorCompat.create(pathRule)
        }

        alphaAnimator.addListener(FadeOutAnimatorListener(cooperateLayout))
        return animatorSet
    }
}
