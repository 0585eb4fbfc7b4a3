/*
 * A toolbar that, after setShowBottomLines(true), draws a one-pixel line in linePaint's color
 * along its bottom edge, over its usual content.
 */
package com.xingin.xhstheme.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The app's toolbar, which can draw a hairline along its bottom. */
open class XYToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {
    private var showBottomLines = false
    private val linePaint = Paint().apply { color = 0x1F000000 }

    fun setShowBottomLines(show: Boolean) {
        showBottomLines = show
        // A ViewGroup skips onDraw while willNotDraw is set, so clearing it is what lets the line
        // draw.
        setWillNotDraw(!show)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBottomLines) canvas.drawRect(0f, height - 1f, width.toFloat(), height.toFloat(), linePaint)
    }
}
