package com.xingin.matrix.detail.player.caton

import androidx.recyclerview.widget.DiffUtil
import feedbackmodel.FeedbackReasonItem

/** The feedback list's diff: a title is the same row as an equal title, a reason as one of its type. */
class VideoFeedbackItemDiff(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = oldList[oldPosition]
        val new = newList[newPosition]
        return if (old is FeedbackReasonItem && new is FeedbackReasonItem) old.type == new.type else old == new
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
}
