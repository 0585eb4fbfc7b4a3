package comment.replylist

import app.comment.event.CommentEvent
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import kotlin.jvm.internal.Lambda

class CommentActionEmitAction(val controller: CommentReplyListPageController) :
    Lambda<kotlin.Unit>(1), Function1<kotlin.Unit, kotlin.Unit> {

    override fun invoke(it: kotlin.Unit) {
        // The Unit argument is ignored; every call emits a new CommentDialogEvent that asks to hide the
        // dialog.
        controller.commentActionSubject.a(CommentEvent.CommentDialogEvent())
    }
}
