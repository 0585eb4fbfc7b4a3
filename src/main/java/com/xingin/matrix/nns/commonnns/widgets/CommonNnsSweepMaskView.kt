package com.xingin.matrix.nns.commonnns.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The capsule's frame: it draws a light band (the sweep mask) over its layers at sweepProgress, from
 * -1 (before the capsule, not drawn) to 1 (past it), so animating the progress sweeps the band across.
 */
class CommonNnsSweepMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var sweepProgress = -1f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint().apply { color = 0x40FFFFFF }
    private val mask by lazy(app.sweep.SweepMaskBitmapProvider(this))

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (sweepProgress <= -1f || sweepProgress >= 1f) return
        val band = height.toFloat()
        val left = (width + band) * (sweepProgress + 1f) / 2f - band
        canvas.drawBitmap(mask, null, android.graphics.RectF(left, 0f, left + band, height.toFloat()), paint)
    }
}
