/*
 * Ignores its Unit argument and asks the controller to load more replies, once for each emitted
 * value.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import kotlin.jvm.internal.Lambda

class LoadMoreRepliesAction(val controller: CommentReplyListPageController) :
    Lambda<kotlin.Unit>(1), Function1<kotlin.Unit, kotlin.Unit> {

    override fun invoke(it: kotlin.Unit) {
        controller.loadMoreReplies()
    }
}
