package com.xingin.matrix.notedetail.notewithcomment.commentcontainer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/** Holds the pager of the own note's comments and its likes and collects. */
class NoteDetailCommentContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun getRealViewPager2(): ViewPager2 = pager
}
