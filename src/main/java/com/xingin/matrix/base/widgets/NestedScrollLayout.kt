package com.xingin.matrix.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A page's scroll container that nests the gallery; it reports its scroll states while enabled. */
class NestedScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var enableScrollStateChangeSubject = false
}
