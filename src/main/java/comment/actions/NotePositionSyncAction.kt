/*
 * On each note position event, ignores the event's contents and tracks the controller's note feed
 * with the position stored in its comment info.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commentstat.NotePositionTracker
import notedetail.NotePositionEvent

class NotePositionSyncAction(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "event") NotePositionEvent, Unit> {

    override fun invoke(event: NotePositionEvent) {
        NotePositionTracker.track(controller.noteFeed, controller.commentInfo.notePosition)
    }
}
