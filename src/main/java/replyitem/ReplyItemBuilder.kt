package replyitem

import commenttrack.CommentTracker2

object ReplyItemBuilder {
    /** What the rows of a comment page get from it: its trackers. */
    interface Dependency {
        fun commentListBinder(): CommentTracker2

        fun pageTracker(): CommentTracker2 = commentListBinder()

        fun trackerProvider(): CommentTracker2 = commentListBinder()
    }
}
