/*
 * Builds the input click event for the current note without sending it. The argument is ignored,
 * the note id fills both id slots, and a null track extra becomes an empty string.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import commenttrack.ReplyTrackEvents
import kotlin.jvm.internal.Lambda
import trackerkit.TrackBuilder

class ReplyTrackAction(val controller: CommentReplyListPageController) :
    Lambda<TrackBuilder>(1), Function1<Any, TrackBuilder> {

    override fun invoke(p1: Any): TrackBuilder {
        return ReplyTrackEvents.inputClick(
            controller.getCommentInfo().noteId,
            controller.getCommentInfo().source,
            controller.getCommentInfo().noteType,
            controller.getCommentInfo().noteId,
            controller.getCommentInfo().getTrackExtra() ?: "",
            true
        )
    }

}
