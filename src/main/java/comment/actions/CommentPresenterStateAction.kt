/*
 * Ignores its argument and returns the impression tracker built from the linked controller's
 * commentInfo. The cast throws if the controller has another type.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commenthelper.CommentTrackUtils
import trackpoint.TrackPoint

class CommentPresenterStateAction(private val linker: VideoCommentListLinker) : Function1<Any, TrackPoint> {
    override fun invoke(p1: Any): TrackPoint {
        return CommentTrackUtils.impressionTracker((linker.controller as VideoCommentListController).commentInfo)
    }
}
