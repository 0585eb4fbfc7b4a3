/*
 * Builds a title bar holding only a back icon, pinned to the start edge and centred vertically;
 * the bar does nothing on a tap itself, so callers react through getLeftIconClicks.
 */
package com.xingin.redview.acitonbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.xingin.matrix.R
import gp4.s_2
import rxext.RxExtensions

/** A page's title bar: its left icon goes back. */
class ActionBarCommon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val leftIcon = ImageView(context).apply {
        setImageResource(R.drawable.matrix_back_icon)
        contentDescription = context.getString(R.string.matrix_back)
        // 40 dp in pixels, e.g. 120 px at density 3, with a quarter of it (30 px) padding each
        // side.
        val size = (40 * resources.displayMetrics.density).toInt()
        val padding = size / 4
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL)
    }

    init {
        addView(leftIcon)
    }

    fun getLeftIconClicks(): s_2<Unit> = RxExtensions.clicks(leftIcon)
}
