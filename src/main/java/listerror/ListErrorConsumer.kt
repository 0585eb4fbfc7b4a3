package listerror

import app.comment.event.CommentListController
import io.reactivex.functions.Consumer
import logging.Logger

/** A failed first load: logged; the list stays as it was. */
class ListErrorConsumer(private val controller: CommentListController, private val requestCode: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.logError(error)
    }
}
