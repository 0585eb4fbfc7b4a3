package comment.list

/** Where a comment page's list stands: the comment being replied to, and whether a send runs. */
class CommentListState {
    @JvmField var replyTargetId: String? = null
    @JvmField var sending: Boolean = false
}
