package commentlink

/** The comment list's link traces (a tap followed to its request and result). */
enum class CommentLinkType {
    COMMENT_SUB_LOAD_MORE
}
