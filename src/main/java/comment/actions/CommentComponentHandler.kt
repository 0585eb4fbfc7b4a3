/*
 * Picks which impression to send for the note's comment component. A component of type 101, or one
 * whose info type is 4 or 6, goes to the special-component tracker. Every other case, including no
 * component, builds a generic impression with both flags false and tracks it only if one is
 * returned.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import impression.CommentComponentTracker
import kotlin.jvm.internal.Lambda

/**
 * 评论组件处理
 */
class CommentComponentHandler(
    private val videoCommentListController: VideoCommentListController
) : Lambda<Unit>(1), (Unit) -> Unit {

    override fun invoke(event: Unit) {
        var show = false
        val commentComponent = videoCommentListController.commentInfo.commentComponent
        // A null component counts as not type 101. The safe calls below then match neither 4 nor
        // 6, so a null component reaches the generic path.
        val isType101 = if (commentComponent == null || commentComponent.commentComponentType != 101) false else true
        if (!isType101) {
            var component = videoCommentListController.commentInfo.commentComponent
            if ((component?.componentInfo?.componentType == 4)) show = true
            if (!show) {
                component = videoCommentListController.commentInfo.commentComponent
                if ((component?.componentInfo?.componentType == 6)) show = true
                if (!show) {
                    CommentComponentTracker.buildImpression(
                        this.videoCommentListController.commentInfo, false, false, this.videoCommentListController.trackDataHelper
                    )?.track()
                } else {
                    CommentComponentTracker.trackSpecialComponent(this.videoCommentListController.commentInfo)
                }
            } else {
                CommentComponentTracker.trackSpecialComponent(this.videoCommentListController.commentInfo)
            }
        } else {
            CommentComponentTracker.trackSpecialComponent(this.videoCommentListController.commentInfo)
        }
    }
}
