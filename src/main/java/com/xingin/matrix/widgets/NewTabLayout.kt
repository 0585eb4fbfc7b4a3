package com.xingin.matrix.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of tabs (its children); one is selected. */
open class NewTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var selectedTabPosition: Int = 0
        private set

    fun selectTab(position: Int, smooth: Boolean) {
        if (position !in 0 until maxOf(childCount, 1)) return
        selectedTabPosition = position
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}
