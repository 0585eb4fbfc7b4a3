/*
 * Ignores its argument and builds a reply page tracking event from the page parameters. A null
 * track id is sent as an empty string, and the final flag is passed as true.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

import replytrack.ReplyPageTracker
import tracker.TrackerBuilder

class ReplyTrackingHandler(private val controller: CommentReplyListPageController) : Function1<Any?, TrackerBuilder> {
    override fun invoke(p0: Any?): TrackerBuilder {
        return ReplyPageTracker.buildPageEvent(
            controller.getPageParams().noteId,
            controller.getPageParams().getSource(),
            controller.getPageParams().getNoteType(),
            controller.getPageParams().getNoteId(),
            controller.getPageParams().getTrackId() ?: "",
            true
        )
    }
}
