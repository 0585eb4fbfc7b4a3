package com.xingin.matrix.components.pk.itembinder

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The row of an interactive (PK) component among comments; it counts as seen only while its component shows. */
class InteractComponentItemView(context: Context) : FrameLayout(context) {
    val interactComponentViewVisibility: Int
        get() = getChildAt(0)?.visibility ?: View.GONE
}
