package decoration

import android.graphics.Canvas
import android.graphics.Paint

/** Draws a list's divider lines in [color], [size] pixels high. */
open class BaseDividerDecoration(color: Int) {
    private val paint = Paint().apply { this.color = color }

    var size = 1

    /** The line under the row at [position], from [left] + [inset] to [right], from [top] down. */
    open fun drawDivider(canvas: Canvas, inset: Int, left: Int, top: Int, right: Int, position: Int) {
        canvas.drawRect((left + inset).toFloat(), top.toFloat(), right.toFloat(), (top + size).toFloat(), paint)
    }
}
