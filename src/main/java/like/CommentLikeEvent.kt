package like

/** A like of a comment, as the comment panel's parent hears of it. */
class CommentLikeEvent
