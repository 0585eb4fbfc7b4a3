package common

import noteaction.CommentItem

/** What the comment panel's host tells it: the panel was shown or hidden, a comment was selected. */
sealed class CommentAction {
    class PanelStateChanged(@JvmField val shown: Boolean) : CommentAction()

    class CommentSelected(@JvmField val comment: CommentItem) : CommentAction()
}
