/*
 * Paints an optional drawable into a given rectangle of a canvas, and skips drawing when the
 * drawable is null.
 */
package app.comment.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class BoundedDrawable(val drawable: Drawable?) {

    fun draw(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        val drawable = drawable ?: return
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }
}
