/*
 * Visibility shortcuts and aliases for package viewutils; each call hands on to
 * viewext.ViewVisibilityHelper.
 */
package viewutils

import android.view.View

typealias LifecycleBinder = rxlifecycle.LifecycleBinder
typealias ViewVisibilityHelper = viewext.ViewVisibilityHelper
typealias ViewTransformUtils = viewutil.ViewTransformUtils
typealias ScrollUtils = viewext.ViewVisibilityHelper

fun hide(view: View) = ViewVisibilityHelper.hide(view)

fun <T : View> T.showIf(condition: Boolean, action: (T.() -> Unit)?) = ViewVisibilityHelper.showIf(this, condition, action)

/**
 * Shows the view when condition holds and hides it as GONE otherwise, running no action.
 */
fun View.visibleIf(condition: Boolean) = ViewVisibilityHelper.showIf(this, condition)
