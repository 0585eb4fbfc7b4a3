/*
 * Shows or hides a view through ViewVisibilityHelper, as extension calls.
 */
package app.view

import android.view.View
import viewext.ViewVisibilityHelper

fun View.show() = ViewVisibilityHelper.show(this)

fun View.hide() = ViewVisibilityHelper.hide(this)
