/*
 * Deferred callback holding a loaded page, its comment items and the mentioned users. When
 * invoked, it hands all three unchanged to the controller's onCommentsLoaded, and nothing is
 * loaded or filtered here.
 */
package comment.actions

import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.VideoCommentListController
import commentapi.CommentBean
import commentapi.CommentPageResult
import kotlin.jvm.internal.Lambda

/**
 * 评论列表加载 - 评论列表数据加载后的处理
 */
class CommentListLoadAction(
    private val videoCommentListController: VideoCommentListController,
    private val commentList: CommentPageResult,
    private val commentItems: List<CommentBean>,
    private val atUserInfos: List<AtUserInfo>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        videoCommentListController.onCommentsLoaded(commentList, commentItems, atUserInfos)
    }
}
