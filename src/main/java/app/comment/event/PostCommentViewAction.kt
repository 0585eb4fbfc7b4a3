package app.comment.event

import com.xingin.comment.consumer.list.CommentListView
import app.comment.event.CommentClickEvent

class PostCommentViewAction(val listView: CommentListView,
                            val commentPresenter: CommentListController,
                            val commentData: CommentClickEvent) : () -> Unit {
    override fun invoke() {
        // View.post runs the click on a later main-thread turn, not inside this call.
        listView.post(CommentClickRunnable(commentPresenter, commentData, 0))
    }
}
