package com.xingin.matrix.detail.item.async.vote

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The list of a vote sticker's options. */
class VoteStickerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)

/** Spaces the option rows of a vote sticker 6dp apart. */
class VoteStickerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = (6 * view.resources.displayMetrics.density).toInt()
    }
}
