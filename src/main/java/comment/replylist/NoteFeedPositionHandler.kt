/*
 * Ignores its argument and builds a note tracking event from the controller's current note feed
 * and the note position in the page parameters.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

import notetrack.NoteTracker
import tracker.TrackerBuilder

class NoteFeedPositionHandler(private val controller: CommentReplyListPageController) : Function1<Any?, TrackerBuilder> {
    override fun invoke(p0: Any?): TrackerBuilder {
        return NoteTracker.buildNoteEvent(
            controller.noteFeedGetter.getNoteFeed(),
            controller.getPageParams().getNotePosition()
        )
    }
}
