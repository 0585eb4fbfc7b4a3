package callbacks

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import io.reactivex.functions.Consumer

/** A failed send of the comment page (requestId): the page shows it. */
class RequestErrorConsumer(private val requestId: String, private val controller: CommentReplyListPageController, private val requestCode: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        controller.getSendMonitor().report(3, false)
        controller.onSendFailed(error)
    }
}
