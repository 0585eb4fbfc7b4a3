package rxactions

import app.comment.event.CommentListController
import io.reactivex.functions.Action
import io.reactivex.functions.Predicate
import piccomment.UploadFailure

/** Ends a comment list's request: the list may ask for the next page again. */
class ControllerAction(private val controller: CommentListController, private val requestCode: Int) : Action {
    override fun run() {
        controller.isRefreshing = false
    }
}

object RxFunctions {
    /** Keeps the results of a picture comment's upload that the list acts on: its failures. */
    @JvmField
    val PIC_UPLOAD_RESULT: Predicate<Any> = Predicate { it is UploadFailure }
}
