package com.xingin.bzutils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object R10RVUtils {
    /** Lays the list out as a vertical list, or a grid of spanCount columns. */
    @JvmStatic
    fun setupRecyclerView(recyclerView: RecyclerView, spanCount: Int) {
        recyclerView.layoutManager = if (spanCount <= 1) LinearLayoutManager(recyclerView.context)
        else androidx.recyclerview.widget.GridLayoutManager(recyclerView.context, spanCount)
    }
}
