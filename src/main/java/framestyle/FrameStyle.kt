package framestyle

/** The look of a comment list: the new frame (in a bottom sheet) or the old one. */
enum class FrameStyle {
    NEW_FRAME,
    OLD_FRAME
}
