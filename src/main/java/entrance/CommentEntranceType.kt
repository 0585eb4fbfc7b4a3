package entrance

/** Where a comment entrance sits on an image note: the bottom button, the bottom input bar, the header input bar. */
enum class CommentEntranceType {
    COMMENT_ENTRANCE_OF_BOTTOM_BUTTON_IN_IMAGETEXT,
    COMMENT_ENTRANCE_OF_BOTTOM_INPUTBAR_IN_IMAGETEXT,
    COMMENT_ENTRANCE_OF_HEADER_INPUTBAR_IN_IMAGETEXT
}
