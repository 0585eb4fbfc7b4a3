package requesttype

/** The comment list's requests, as APM tells them apart. */
enum class CommentRequestType {
    COMMENT_PRI_REFRESH,
    COMMENT_PRI_LOAD_MORE,
    COMMENT_SUB_LOAD_MORE
}
