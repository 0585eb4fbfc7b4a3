package comment.level

/** A comment's level: a top-level comment, or a reply under one. */
enum class CommentLevel {
    COMMENT_PRIMARY,
    COMMENT_SECONDARY
}
