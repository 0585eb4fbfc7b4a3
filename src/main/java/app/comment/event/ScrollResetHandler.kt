package app.comment.event

import com.xingin.matrix.v2.notedetail.action.CommentEntranceEvent

/** Shows the reply input with no target. */
class ScrollResetHandler(private val controller: CommentListController) : Function1<CommentEntranceEvent, Unit> {
    override fun invoke(p1: CommentEntranceEvent) {
        // The event's contents are ignored. Every entrance event opens the same untargeted reply
        // input.
        controller.showReplyInput("", "", -1)
    }
}
