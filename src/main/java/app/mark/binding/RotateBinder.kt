/*
 * Binds a MarkRotateData to a capsule's slogan and image layer and, on recycle, starts an endless
 * icon rotation. bind maps iconKind to a MarkIconType and keeps the controller. onRecycle reads
 * the current state view's style and, for ROTATE_ICON, replaces the controller's slideAnimator
 * with a new rotation. The animator is stored on the controller, so each start cancels the one
 * before it.
 */
package app.mark.binding

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import colorutil.ColorParser
import com.xingin.matrix.base.R
import com.xingin.widgets.XYImageView
import markdata.MarkBaseData
import markdata.MarkIconType
import markdata.MarkRotateData
import markutil.MarkTextFormatter
import capsule.state.view.StateViewController
import skin.ColorResolver

class RotateBinder : CardBinder<MarkBaseData>() {
    private var stateController: StateViewController? = null

    override fun bind(data: MarkBaseData, stateController: StateViewController) {
        val rotateData = data as MarkRotateData
        this.stateController = stateController
        // Exhaustive mapping; each of the three icon kinds has its own style.
        val style = when (rotateData.iconKind) {
            MarkRotateData.IconKind.STATIC_ICON -> MarkIconType.SIMPLE_ICON
            MarkRotateData.IconKind.LOTTIE_ICON -> MarkIconType.LOTTIE_ICON
            MarkRotateData.IconKind.ROTATE_ICON -> MarkIconType.ROTATE_ICON
        }
        StateViewController.loadImages(stateController, rotateData.imageUrl, rotateData.fallbackUrl)

        /* Update text slogan style */
        MarkTextFormatter.findSloganView(stateController)?.let { sloganView ->
            sloganView.setStyle(style)
            sloganView.setSlogan(rotateData.slogan)
            sloganView.setUseTitle(null)
            sloganView.setArrowImage(null)
            // iconColor, or an empty string when it is null, is passed to ColorParser.parse
            // together with a theme color from ColorResolver.
            sloganView.overrideColor =
                ColorParser.parse(rotateData.iconColor.orEmpty(),
                ColorResolver.resolve(R.color.xhsTheme_colorNaviBlue_alpha_90))
        }

        /* Update image layer style */
        MarkTextFormatter.findImageLayerView(stateController)?.let { imageLayerView ->
            imageLayerView.setStyle(style)
        }
    }

    override fun onRecycle() {
        val stateController = this.stateController
        if (stateController != null) {
            val stateView = stateController.getStateView(stateController.currentState)
            // Rotation only starts when the current state view uses ROTATE_ICON style.
            if (stateView?.style == MarkIconType.ROTATE_ICON) {
                // Cancels any running animator first, so two rotations never drive the icon at
                // once.
                stateController.slideAnimator?.cancel()
                val animator = ObjectAnimator.ofFloat(stateController.view.findView<XYImageView>(R.id.icon), "rotation", 0f, 360f)
                animator.repeatCount = ObjectAnimator.INFINITE
                // One full 360 degree turn every 2000 ms with a linear interpolator gives a steady
                // 180 degrees per second.
                animator.duration = 2000
                animator.interpolator = LinearInterpolator()
                // Stored so the next onRecycle can cancel it.
                stateController.slideAnimator = animator
                animator.start()
            }
        }
    }

    override fun getViewType(): Int {
        return 6
    }
}
