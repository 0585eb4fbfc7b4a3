package replyinput

object ReplyInputBuilder {
    /** What the input of a comment page gets from it. */
    interface Dependency
}
