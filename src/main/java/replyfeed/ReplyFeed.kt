package replyfeed

import app.comment.event.CommentEvent
import commentevent.CommentCountType

// The comment list inside the comment page, under the names the page builds it with.
typealias ReplyFeedBuilder = app.comment.event.CommentListBuilder
typealias ReplyFeedController = app.comment.event.CommentListController
typealias ReplyFeedLinker = app.comment.event.CommentListPresenterBinder
typealias DaggerReplyFeedComponent = app.comment.event.CommentComponent2

/** What the comment page does for its list. */
abstract class ReplyFeedAction {
    /** The input is to reply to a comment (at position in the list, -1 when unknown). */
    class ReplyClick(@JvmField val comment: CommentEvent.CommentTextEvent, @JvmField val position: Int) : ReplyFeedAction()

    /** A comment count changed. */
    class CountUpdate(@JvmField val style: CommentCountType, @JvmField val count: Long) : ReplyFeedAction()

    /** The list is to be attached to the page. */
    object AttachFeed : ReplyFeedAction()
}
