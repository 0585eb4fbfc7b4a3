package viewutil

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

typealias ViewVisibilityHelper = viewext.ViewVisibilityHelper

object ViewTransformUtils {
    /** Clips [view] to a rectangle with corners of [radius] pixels. */
    @JvmStatic
    fun setCornerRadius(view: View?, radius: Float) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = radius > 0f
        view.invalidateOutline()
    }

    /** Rounds the corners of a dragged view by [effect] pixels. */
    @JvmStatic
    fun applyDragEffect(view: View?, effect: Float) = setCornerRadius(view, effect)

    @JvmStatic
    fun setLeftMargin(view: View?, margin: Int) = viewext.ViewVisibilityHelper.setLeftMargin(view, margin)

    @JvmStatic
    fun setMarginTop(view: View?, margin: Int) = viewext.ViewVisibilityHelper.setTopMargin(view, margin)

    @JvmStatic
    fun setMarginBottom(view: View?, margin: Int) = viewext.ViewVisibilityHelper.setBottomMargin(view, margin)

    @JvmStatic
    fun setPaddingBottom(view: View?, padding: Int) {
        view?.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
    }

    /** Sets the height of [view], if it has layout params yet. */
    @JvmStatic
    fun trySetHeight(view: View?, height: Int) = viewext.ViewVisibilityHelper.setHeight(view, height)
}

object ViewVisibility {
    /**
     * Whether at least [ratio] of [view] is on screen and, with [mustBeShown], [target] is shown.
     * [name] names the view for the reader.
     */
    @JvmStatic
    fun checkVisible(view: View, name: String, target: View, ratio: Float, mustBeShown: Boolean): Boolean =
        (!mustBeShown || target.isShown) && viewext.ViewVisibilityHelper.isVisible(view, ratio)

    @JvmStatic
    fun isVisible(view: View, name: String, target: View, ratio: Float, mustBeShown: Boolean): Boolean =
        checkVisible(view, name, target, ratio, mustBeShown)
}
