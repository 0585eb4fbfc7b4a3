/*
 * Draws horizontal dividers for a vertical RecyclerView configured through Builder: getItemOffsets
 * reserves size pixels under each row (and above the first when asked), and onDraw paints into
 * those gaps through a BaseDividerDecoration. Both share hasLineUnder, so the reserved space and
 * the drawn lines stay in step.
 */
package com.xingin.redview.recyclerview.divider

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.BaseDividerDecoration

/** Lines between a vertical list's rows (and, if asked, above the first and under the last). */
class RVLinearDivider(private val builder: Builder) : RecyclerView.ItemDecoration() {

    class Builder {
        var showFirstDivider = false
        var showLastDivider = false
        var drawProvider: BaseDividerDecoration? = null
        internal var color = 0
        internal var margin = 0
        internal var size = 1

        fun color(color: Int) = apply { this.color = color }

        fun margin(margin: Int) = apply { this.margin = margin }

        fun size(size: Int) = apply { this.size = size }
    }

    /**
     * A supplied drawProvider is used as is, but its size is overwritten with the builder's size.
     */
    private val provider = (builder.drawProvider ?: BaseDividerDecoration(builder.color)).also { it.size = builder.size }

    /**
     * With 5 items, positions 0 to 3 get a line below, and position 4 only when showLastDivider is
     * set.
     */
    private fun hasLineUnder(position: Int, count: Int) = position < count - 1 || builder.showLastDivider

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0 && builder.showFirstDivider) outRect.top = builder.size
        if (hasLineUnder(position, state.itemCount)) outRect.bottom = builder.size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + builder.margin
        val right = parent.width - parent.paddingRight - builder.margin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // The top line fills the space reserved above the first row, and -1 is passed as its
            // position.
            if (position == 0 && builder.showFirstDivider) provider.drawDivider(canvas, 0, left, child.top - builder.size, right, -1)
            if (hasLineUnder(position, state.itemCount)) provider.drawDivider(canvas, 0, left, child.bottom, right, position)
        }
    }
}
