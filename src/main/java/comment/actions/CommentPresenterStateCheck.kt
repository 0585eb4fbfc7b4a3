/*
 * Ignores its argument and returns a click tracker for index 0. The tracker is built from the
 * linked controller's commentInfo, read on each call.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import commenthelper.CommentTrackUtils
import trackpoint.TrackPoint

class CommentPresenterStateCheck(private val linker: VideoCommentListLinker) : Function1<Any, TrackPoint> {
    override fun invoke(p1: Any): TrackPoint {
        return CommentTrackUtils.clickTracker(0, (linker.controller as VideoCommentListController).commentInfo)
    }
}
