package com.xingin.widgets.recyclerviewwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The placeholder a list shows when it has no items. */
open class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
