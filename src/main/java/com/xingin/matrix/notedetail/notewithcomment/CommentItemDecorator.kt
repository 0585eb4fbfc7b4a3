/*
 * Gives every comment row a bottom gap of 4 dp and no space on the other sides.
 */
package com.xingin.matrix.notedetail.notewithcomment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the comment rows. */
class CommentItemDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The dp value is scaled by the screen density and truncated by toInt: at density 2.75 the
        // gap is 11 px.
        outRect.set(0, 0, 0, (view.resources.displayMetrics.density * 4).toInt())
    }
}
