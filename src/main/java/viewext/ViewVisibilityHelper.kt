// Showing, hiding and sizing views. The ViewVisibilityHelper of the other packages is this
// object, and the show/hide/showIf extensions of the other packages hand on to it.
package viewext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object ViewVisibilityHelper {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** Shows [view] and runs [action] on it when [condition] holds, hides it otherwise. */
    @JvmStatic
    @JvmOverloads
    fun <T : View> showIf(view: T?, condition: Boolean, action: (T.() -> Unit)? = null) {
        if (view == null) return
        if (condition) {
            show(view)
            action?.invoke(view)
        } else {
            hide(view)
        }
    }

    @JvmStatic
    fun hideIf(view: View?, condition: Boolean) = showIf(view, !condition)

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    /** Whether at least [ratio] of [view]'s area is on screen. */
    @JvmStatic
    fun isVisible(view: View?, ratio: Float): Boolean {
        if (view == null || !view.isShown || view.width == 0 || view.height == 0) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.width().toFloat() * rect.height() >= ratio * view.width * view.height
    }

    @JvmStatic
    fun isViewVisible(view: View?, ratio: Float): Boolean = isVisible(view, ratio)

    @JvmStatic
    fun isFullyVisible(view: View?, ratio: Float): Boolean = isVisible(view, ratio)

    /** Lays [view] out again with its current visibility. */
    @JvmStatic
    fun refresh(view: View?) {
        view?.requestLayout()
    }

    @JvmStatic
    fun setWidth(view: View?, width: Int) = updateParams(view) { it.width = width }

    @JvmStatic
    fun setHeight(view: View?, height: Int) = updateParams(view) { it.height = height }

    /** Sets the start margin of [view], the gap before it in its row. */
    @JvmStatic
    fun setMargin(view: View?, margin: Int) = updateMargins(view) { it.marginStart = margin }

    @JvmStatic
    fun setLeftMargin(view: View?, margin: Int) = updateMargins(view) { it.leftMargin = margin }

    @JvmStatic
    fun setRightMargin(view: View?, margin: Int) = updateMargins(view) { it.rightMargin = margin }

    @JvmStatic
    fun setMarginLeft(view: View?, margin: Int) = setLeftMargin(view, margin)

    @JvmStatic
    fun setMarginRight(view: View?, margin: Int) = setRightMargin(view, margin)

    @JvmStatic
    fun setTopMargin(view: View?, margin: Int) = updateMargins(view) { it.topMargin = margin }

    @JvmStatic
    fun setBottomMargin(view: View?, margin: Int) = updateMargins(view) { it.bottomMargin = margin }

    @JvmStatic
    fun setMargins(view: View?, margin: Int) = updateMargins(view) { it.setMargins(margin, margin, margin, margin) }

    private fun updateParams(view: View?, change: (ViewGroup.LayoutParams) -> Unit) {
        val params = view?.layoutParams ?: return
        change(params)
        view.layoutParams = params
    }

    private fun updateMargins(view: View?, change: (ViewGroup.MarginLayoutParams) -> Unit) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        change(params)
        view.layoutParams = params
    }
}

fun View.show() = ViewVisibilityHelper.show(this)

fun View.hide() = ViewVisibilityHelper.hide(this)

fun <T : View> T.showIf(condition: Boolean, action: (T.() -> Unit)? = null) =
    ViewVisibilityHelper.showIf(this, condition, action)

fun View.hideIf(condition: Boolean) = ViewVisibilityHelper.hideIf(this, condition)

fun View.toVisible() = ViewVisibilityHelper.show(this)

fun <T : View> T.toVisible(condition: Boolean, action: (T.() -> Unit)?) =
    ViewVisibilityHelper.showIf(this, condition, action)

fun View.toInvisible() = ViewVisibilityHelper.invisible(this)

/** Sets all four margins to [margin] pixels. */
fun View.applyMargin(margin: Int) = ViewVisibilityHelper.setMargins(this, margin)

/** Sets all four paddings to [padding] pixels. */
fun View.applyPadding(padding: Int) = setPadding(padding, padding, padding, padding)

/** Sets the space below the view, in pixels. */
fun View.applySpacing(spacing: Int) = ViewVisibilityHelper.setBottomMargin(this, spacing)

/** Sets the space below the view, in pixels. */
fun View.applyOffset(offset: Int) = ViewVisibilityHelper.setBottomMargin(this, offset)
