/*
 * Builds an item tracking event from a TrackItem argument. Any other argument is replaced by a
 * default TrackItem of zero and three empty strings.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

import trackdata.TrackItem
import tracker.TrackerBuilder

class ReplyQueryHandler(private val controller: CommentReplyListPageController) : Function1<Any?, TrackerBuilder> {
    override fun invoke(p0: Any?): TrackerBuilder {
        return controller.getTracker().buildItemEvent(
            (p0 as? TrackItem) ?: TrackItem(0, "", "", "")
        )
    }
}
