package listresult

import androidx.recyclerview.widget.DiffUtil
import app.comment.event.CommentListController
import io.reactivex.functions.Consumer

/** Shows the first page of comments and keeps the note's comment count. */
class ListResultConsumer(private val controller: CommentListController, private val requestCode: Int) :
    Consumer<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
    override fun accept(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        controller.applyDiffResult(result)
        controller.commentListArguments.setCommentCount(result.third)
        controller.isDataLoaded = true
    }
}
