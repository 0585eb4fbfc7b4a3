/*
 * Hands each diff triple of new items, DiffUtil result and an int straight to the controller's
 * applyDiffResult.
 */
package app.comment.event

import androidx.recyclerview.widget.DiffUtil

class DiffResultAction(val presenter: CommentListController) : (Triple<List<Any>, DiffUtil.DiffResult, Int>) -> Unit {
    override fun invoke(p1: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        presenter.applyDiffResult(p1)
    }
}
