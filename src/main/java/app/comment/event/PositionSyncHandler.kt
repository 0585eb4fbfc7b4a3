package app.comment.event

import notedetail.NoteDetailPresenter
import noteevent.NotePositionEvent

/** Syncs the note position with the current note feed. */
private class PositionSyncHandler(private val controller: CommentListController) : Function1<NotePositionEvent, Unit> {
    override fun invoke(p1: NotePositionEvent) {
        // The event's contents are ignored. The position comes from the controller's arguments,
        // and the feed is read at call time.
        NoteDetailPresenter.syncPosition(controller.noteFeedGetter.getNoteFeed(), controller.commentListArguments.notePosition)
    }
}
