/*
 * View layout and accessibility helpers for package uiutils: the size and margin calls hand on to
 * viewext.ViewVisibilityHelper, while AccessibilityHelper sets the screen-reader attributes
 * itself. A null view is skipped wherever one is accepted.
 */
package uiutils

import android.view.View
import viewext.ViewVisibilityHelper

typealias StatusBarUtils = com.xingin.utils.core.ScreenUtils
typealias ViewVisibilityUtils = viewext.ViewVisibilityHelper

object ViewLayoutUtils {
    @JvmStatic
    fun setMarginTop(view: View?, margin: Int) = ViewVisibilityHelper.setTopMargin(view, margin)
}

object AccessibilityHelper {
    /** Whether a screen reader stops on [view] ([focusable]) and whether it reads it at all ([important]). */
    @JvmStatic
    fun setAccessibilityFlags(view: View?, focusable: Boolean, important: Boolean) {
        view ?: return
        view.isScreenReaderFocusable = focusable
        // With important false the view is marked not important, so a screen reader passes over
        // it.
        view.importantForAccessibility =
            if (important) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** What a screen reader says for [view]. */
    @JvmStatic
    fun setDescription(view: View?, description: CharSequence?) {
        view?.contentDescription = description
    }
}

/**
 * Width and height change only once the view has layout params; before that the call does nothing.
 */
fun View.setLayoutWidth(width: Int) = ViewVisibilityHelper.setWidth(this, width)

fun View.setLayoutHeight(height: Int) = ViewVisibilityHelper.setHeight(this, height)

/**
 * Margins change only when the layout params are margin params; any other params are left as they
 * are.
 */
fun View.setMarginTop(margin: Int) = ViewVisibilityHelper.setTopMargin(this, margin)

fun View.setMarginBottom(margin: Int) = ViewVisibilityHelper.setBottomMargin(this, margin)
