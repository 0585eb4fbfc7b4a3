/*
 * While the presenter awaits a position and the count is nonzero, a true flag updates the view's
 * position, and a false flag settles it and ends the wait.
 */
package app.comment.event

class CommentCountAction(val presenter: CommentListPresenter) : (Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean) {
        if (presenter.awaitingPosition && p1 != 0) {
            if (p2) {
                presenter.view.updatePosition(p1)
            } else {
                presenter.view.settlePosition(p1)
                presenter.awaitingPosition = false
            }
        }
    }
}
