package comment

/** The comments of the video tab's note. */
class CommentBuilder {
    /** What the comments need of their page. */
    interface CommentDeps
}
