package com.xingin.matrix.detail.page.videotab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The video tab page's root: its list under the pull-to-refresh, with the tips laid over it. */
class VideoTabContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val views = HashMap<Int, View?>()

    /** The child with [id], looked up once. */
    fun findCachedViewById(id: Int): View? = views.getOrPut(id) { findViewById(id) }
}
