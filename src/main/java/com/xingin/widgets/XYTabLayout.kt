package com.xingin.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** The app's tab strip. */
open class XYTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    /** Told when a tab is selected, unselected or selected again. */
    interface OnTabSelectedListener : TabLayout.OnTabSelectedListener
}
