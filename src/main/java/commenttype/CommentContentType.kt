package commenttype

/** What a posted comment holds. */
enum class CommentContentType {
    COMMENT_CONTENT_TYPE_ONLY_TEXT,
    COMMENT_CONTENT_TYPE_ONLY_IMAGE,
    COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
}
