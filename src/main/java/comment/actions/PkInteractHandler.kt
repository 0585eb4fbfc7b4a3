/*
 * Reacts only to PK-interaction refresh reasons. It refreshes the comments when the adapter holds
 * a PK parent or sub comment that has not yet been voted on.
 */
package comment.actions

import adapter.AdapterHost
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.xhs.sliver.PkStateHelper
import commentitem.ParentCommentItem
import commentitem.SubCommentItem
import kotlin.jvm.internal.Lambda
import refresh.RefreshReason

/**
 * PK互动处理
 */
class PkInteractHandler(
    private val controller: VideoCommentListController
) : Lambda<Unit>(1), (RefreshReason) -> Unit {

    override fun invoke(it: RefreshReason) {
        if (it == RefreshReason.PK_INTERACT) {
            val helper = PkStateHelper

            // 找到第一个尚未完成的 PK 评论即停止
            val hasNoPkComment = (controller as AdapterHost).adapter.n().any { item ->
                if (item is ParentCommentItem && helper.isPkComment(item.comment) && !helper.hasVoted(item.comment)) {
                    true
                } else {
                    item is SubCommentItem && helper.isPkComment(item.comment) && !helper.hasVoted(item.comment)
                }
            }

            // For items [voted PK parent, unvoted PK sub comment], the check is true and the list
            // refreshes. When every PK comment has been voted on, nothing happens.
            if (hasNoPkComment) {
                controller.refreshComments(false, true)
            }
        }
    }
}
