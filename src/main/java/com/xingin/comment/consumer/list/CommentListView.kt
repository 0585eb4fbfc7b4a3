package com.xingin.comment.consumer.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import framestyle.FrameStyle
import keyboardhelper.KeyboardHelper

/** The list of a note's comments. While the keyboard shows, the list keeps its rows above it. */
class CommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var frameStyle: FrameStyle = FrameStyle.NEW_FRAME
        private set
    var isNoteAuthor: Boolean = false
    /** The row to keep in sight once the keyboard has settled, -1 for none. */
    private var pendingPosition = -1

    fun setFrameStyle(style: FrameStyle) {
        frameStyle = style
    }

    /** Scrolls the row at position to the top, and keeps it in sight while helper's keyboard opens. */
    fun scrollToComment(position: Int, helper: KeyboardHelper) {
        pendingPosition = position
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
    }

    /** While the list settles on the pending row, the person moved it by dy: it follows. */
    fun pendingScrollBy(dy: Int) = scrollBy(0, dy)

    /** The list settles: the pending row goes to the top, dy above it. */
    fun scrollToPendingOffset(dy: Int) {
        if (pendingPosition >= 0) (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pendingPosition, -dy)
        pendingPosition = -1
    }

    /** The keyboard is this high and still moving: the list leaves that room under its rows. */
    fun updatePosition(keyboardHeight: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, keyboardHeight)
    }

    /** The keyboard has settled at this height: the pending row is scrolled into sight. */
    fun settlePosition(keyboardHeight: Int) {
        updatePosition(keyboardHeight)
        if (pendingPosition >= 0) smoothScrollToPosition(pendingPosition)
        pendingPosition = -1
    }
}
