package com.xingin.redview.explorefeed

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** A vertical staggered grid of spanCount columns for recyclerView. */
@Suppress("UNUSED_PARAMETER")
open class ExploreStaggeredGridLayoutManager(spanCount: Int, recyclerView: RecyclerView) :
    StaggeredGridLayoutManager(spanCount, VERTICAL)
