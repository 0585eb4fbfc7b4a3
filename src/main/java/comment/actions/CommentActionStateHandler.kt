/*
 * Builds a comment tracker event from an Int and a Boolean that are passed straight through. It
 * adds note, component and comment targets read from the controller's current commentInfo and
 * noteFeed.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commenthelper.CommentTrackUtils
import commenttrack.CommentTrackBuilder
import tracker.TrackerEvent

class CommentActionStateHandler(private val controller: VideoCommentListController) : Function2<Int, Boolean, TrackerEvent> {
    override fun invoke(p1: Int, p2: Boolean): TrackerEvent {
        val commentComponent = controller.commentInfo.commentComponent
        // This is true only when a comment component exists and its type equals 101. A null
        // component gives false.
        val activateIntersticeComments = commentComponent != null && commentComponent.commentComponentType == 101

        // Arguments follow commentEvent's order: p1, the component flag, p2, then the three
        // targets. commentTarget gets true, false here.
        return CommentTrackBuilder.commentEvent(
            p1,
            activateIntersticeComments,
            p2,
            CommentTrackUtils.noteTarget(controller.commentInfo),
            CommentTrackUtils.componentTracker(controller.commentInfo),
            CommentTrackUtils.commentTarget(controller.commentInfo, true, false, controller.noteFeed)
        )
    }
}
