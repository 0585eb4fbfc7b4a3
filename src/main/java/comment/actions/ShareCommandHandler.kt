/*
 * Ignores the incoming string and passes a newly built ShareEvent to the controller's share action
 * on each call.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import kotlin.jvm.internal.Lambda
import share.ShareEvent

/**
 * 分享命令处理
 */
class ShareCommandHandler(
    private val videoCommentListController: VideoCommentListController
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(shareInfo: String) {
        this.videoCommentListController.shareAction.a(ShareEvent())
    }
}
