package pricespan

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

/** An original price after a sale price: smaller ([textSize] px), in [color], [leftMargin] px after it, maybe struck through. */
class OriginalPriceSpan(private val textSize: Int, private val color: Int) : ReplacementSpan() {
    var leftMargin = 0
    var showStrikeLine = false

    private fun paintFor(paint: Paint) = TextPaint(paint).also {
        it.textSize = textSize.toFloat()
        it.color = color
        it.isStrikeThruText = showStrikeLine
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        leftMargin + paintFor(paint).measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(text, start, end, x + leftMargin, y.toFloat(), paintFor(paint))
    }
}
