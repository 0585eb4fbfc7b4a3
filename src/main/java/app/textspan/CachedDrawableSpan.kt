/*
 * Draws an image span centered vertically on its text line. getSize stretches the line's font
 * metrics around the drawable's height and reports bounds.right as the width. draw reuses a weakly
 * held drawable, fetching it again through getDrawable once it has been collected, and shifts the
 * canvas so the drawable's middle meets the text's middle.
 */
package app.textspan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * A null drawable throws at construction because of the non-null assertion.
 */
class CachedDrawableSpan(drawable: Drawable?) : ImageSpan(drawable!!) {
    var drawableRef: WeakReference<Drawable>? = null

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable: Drawable? = this.drawableRef?.get() ?: this.getDrawable().also { this.drawableRef = WeakReference(it) }
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        // Vertical center of the text line; the drawable is centered on it
        val centerY = y + fontMetricsInt.descent - ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2)
        // Example: baseline 100, ascent -40 and descent 10 give a center of 85, so a 20-pixel-tall
        // drawable is drawn from 75.
        canvas.translate(x, (centerY - ((drawable!!.bounds.bottom - drawable.bounds.top) / 2)).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = this.getDrawable().bounds
        if (fm != null) {
            val paintMetrics = paint.fontMetricsInt
            val height = bounds.bottom - bounds.top
            // Center relative to the baseline: ascent -40 and descent 10 give -15, so a 60-pixel
            // drawable sets top and ascent to -45 and descent and bottom to 15.
            val center = ((paintMetrics.descent - paintMetrics.ascent) / 2) + paintMetrics.ascent
            val halfHeight = height / 2
            fm.top = center - halfHeight
            fm.ascent = center - halfHeight
            fm.descent = center + halfHeight
            fm.bottom = center + halfHeight
        }
        return bounds.right
    }
}
