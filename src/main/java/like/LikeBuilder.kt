package like

/** The like button of the video tab's note. */
class LikeBuilder {
    /** What the like button needs of its page. */
    interface LikeDeps
}
