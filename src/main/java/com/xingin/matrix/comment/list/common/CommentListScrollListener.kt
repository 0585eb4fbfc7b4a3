package com.xingin.matrix.comment.list.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.event.CommentListController
import app.comment.event.loadMoreCommentV2
import com.xingin.comment.consumer.list.CommentListView
import listitem.LoadMoreItem

/**
 * Loads the next page when the person scrolls the list near its load-more row, and passes the
 * list's scroll states to the presenter.
 */
class CommentListScrollListener(private val controller: CommentListController, private val listView: CommentListView) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        controller.presenter.scrollEvents.a(newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val last = (listView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        val items = controller.adapter.items
        if (items.lastOrNull() is LoadMoreItem && last >= items.size - 2) controller.loadMoreCommentV2()
    }
}
