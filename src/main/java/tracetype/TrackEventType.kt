package tracetype

/** What a comment trace follows. */
enum class TrackEventType {
    COMMENT_SUB_LOAD_MORE
}
