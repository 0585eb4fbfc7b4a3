package com.xingin.matrix.detail.page.topbarv2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The note-detail page's top bar (layout matrix_detail_feed_top_bar_v2): back, and the friends bar. */
class TopBarV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val cache = HashMap<Int, View?>()

    /** The child with id, looked up once. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T = cache.getOrPut(id) { findViewById<T>(id) } as T
}
