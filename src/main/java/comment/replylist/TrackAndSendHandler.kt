/*
 * Handles a quick-send tap. It first sends the quickSendClick event for the note, with a null
 * track extra sent as an empty string. It then inserts the pair's strings into the current edit
 * text using insertRichText's default arguments.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import commenttrack.ReplyTrackEvents
import kotlin.jvm.internal.Lambda

class TrackAndSendHandler(val controller: CommentReplyListPageController) :
    Lambda<kotlin.Unit>(1), Function1<Pair<String, String>, kotlin.Unit> {

    override fun invoke(p1: Pair<String, String>) {
        ReplyTrackEvents.quickSendClick(
            controller.getCommentInfo().noteId,
            controller.getCommentInfo().source,
            controller.getCommentInfo().noteType,
            controller.getCommentInfo().noteId,
            controller.getCommentInfo().getTrackExtra() ?: "",
            true
        )
            .track()
        controller.insertRichText(p1.first, p1.second, controller.getCurrentEditText())
    }

}
