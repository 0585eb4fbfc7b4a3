/*
 * Scroll callback that acts only while a comment scroll is pending and the offset is non-zero.
 */
package comment.actions

class CommentListScrollHandler(private val presenter: CommentListPresenter) : Function2<@ParameterName(name = "dy") Int, @ParameterName(name = "up") Boolean, Unit> {

    override fun invoke(dy: Int, up: Boolean) {
        if (presenter.pendingScroll && dy != 0) {
            if (up) {
                presenter.recyclerView.pendingScrollBy(dy)
            } else {
                // When not up, the pending offset is applied and the flag cleared, so later
                // scrolls pass through untouched.
                presenter.recyclerView.scrollToPendingOffset(dy)
                presenter.pendingScroll = false
            }
        }
    }
}
