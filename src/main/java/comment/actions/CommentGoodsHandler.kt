/*
 * Sends the selected goods to the repository, subscribes to the update within the controller's
 * scope, and closes the goods selector.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import goods.CommentGoodsData
import kotlin.jvm.internal.Lambda
import rx.RxSubscribeUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 评论商品数据处理
 */
class CommentGoodsHandler(
    private val videoCommentListController: VideoCommentListController
) : Lambda<Unit>(1), (CommentGoodsData) -> Unit {

    override fun invoke(commentGoodsData: CommentGoodsData) {
        val observable = videoCommentListController
            .repository
            .updateCommentGoods(commentGoodsData)
            .o0(AndroidSchedulers.mainThread())
        // Success is handled by CommentGoodsSuccessHandler, and errors are only logged.
        RxSubscribeUtils.subscribeWithScope(
            observable,
            videoCommentListController,
            CommentGoodsSuccessHandler(videoCommentListController),
            LogErrorReference()
        )
        // The selector closes whatever the update's outcome, because this line runs right after
        // subscribing.
        videoCommentListController.dismissGoodsSelector()
    }
}
