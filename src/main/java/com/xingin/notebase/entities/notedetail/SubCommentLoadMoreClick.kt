package com.xingin.notebase.entities.notedetail

/**
 * A click on "more replies" under comment commentId: the replies load from startId at position,
 * or the comment opens in its own page when jumpNewFrame.
 */
class SubCommentLoadMoreClick(
    @JvmField val commentId: String,
    @JvmField val startId: String,
    @JvmField val position: Int,
    @JvmField val jumpNewFrame: Boolean
)
