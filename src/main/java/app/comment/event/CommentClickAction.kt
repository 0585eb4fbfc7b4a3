/*
 * When run, wraps the stored click data in a CommentEvent and emits it on the controller's comment
 * action subject.
 */
package app.comment.event

import app.comment.event.CommentClickEvent

class CommentClickAction(val presenter: CommentListController, val commentData: CommentClickEvent) : () -> Unit {
    override fun invoke() {
        presenter.commentActionSubject.onNext(CommentEvent.CommentClickEvent(commentData))
    }
}
