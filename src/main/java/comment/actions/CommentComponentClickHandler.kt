/*
 * Turns a component position into a tracker event. It combines the type-101 component flag with
 * component and comment targets read from the controller at call time.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commenthelper.CommentTrackUtils
import commenttrack.CommentTrackBuilder
import tracker.TrackerEvent

class CommentComponentClickHandler(
    private val controller: VideoCommentListController
) : Function1<Int, TrackerEvent> {

    override fun invoke(position: Int): TrackerEvent {
        val commentComponent = controller.commentInfo.commentComponent
        // This is false when commentComponent is null, so a missing component does not throw here.
        val activateIntersticeComments = commentComponent != null && commentComponent.commentComponentType == 101

        // commentTarget is called with true, true here. CommentActionStateHandler uses true,
        // false.
        return CommentTrackBuilder.componentEvent(
            position,
            activateIntersticeComments,
            CommentTrackUtils.componentTarget(controller.commentInfo),
            CommentTrackUtils.commentTarget(controller.commentInfo, true, true, controller.noteFeed)
        )
    }
}
