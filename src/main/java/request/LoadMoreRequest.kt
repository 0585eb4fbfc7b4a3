package request

/**
 * A tap on "more replies" of comment commentId: whether it opens a page of its own, the row it was
 * on, and the comment's place among top-level comments.
 */
class LoadMoreRequest @JvmOverloads constructor(
    @JvmField val commentId: String,
    @JvmField val jumpNewFrame: Boolean,
    @JvmField val item: Any?,
    @JvmField val primaryCommentPosition: Int = -1
)
