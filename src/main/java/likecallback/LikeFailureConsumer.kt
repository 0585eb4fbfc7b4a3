package likecallback

import com.xingin.matrix.R
import com.xingin.matrix.comment.list.VideoCommentListController
import io.reactivex.functions.Consumer
import logging.Logger
import noteaction.CommentLikeInfo
import toast.ToastUtils

/** A like that failed: logged, and the panel says so; the comment keeps its state. */
class LikeFailureConsumer(private val controller: VideoCommentListController, private val commentId: String,
                          private val info: CommentLikeInfo, private val requestCode: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
        ToastUtils.show(R.string.matrix_comment_like_failed)
    }
}
