/*
 * Forwards each comment content click event straight to the controller's onCommentContentClick.
 */
package app.comment.event

import app.comment.event.CommentClickEvent

class CommentContentClickHandler(private val controller: CommentListController) : (CommentClickEvent) -> Unit {
    override fun invoke(p1: CommentClickEvent) {
        controller.onCommentContentClick(p1)
    }
}
