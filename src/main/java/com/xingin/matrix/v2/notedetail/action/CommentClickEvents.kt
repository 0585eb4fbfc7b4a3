package com.xingin.matrix.v2.notedetail.action

/**
 * A tap, long press or "more" tap on a comment row. parentCommentId is set for a reply;
 * jumpLink is the link the tap hit in the comment's text, if any.
 */
class CommentClickEvent @JvmOverloads constructor(
    @JvmField val commentId: String,
    @JvmField val parentCommentId: String?,
    @JvmField val position: Int,
    @JvmField val userId: String = "",
    @JvmField val nickname: String = "",
    @JvmField val content: String = "",
    @JvmField val isStickyTop: Boolean = false,
    @JvmField val isLongClick: Boolean = false,
    @JvmField val isMoreClick: Boolean = false,
    @JvmField val jumpLink: String = ""
)

/** A tap on a comment's like button; liked is the state before the tap. */
class CommentLikeClickEvent(
    @JvmField val commentId: String,
    @JvmField val position: Int,
    @JvmField val liked: Boolean,
    @JvmField val isSubComment: Boolean = false
) {
    val isLiked: Boolean get() = liked
}

/** A tap on a commenter's name or avatar. */
class CommentUserClickEvent(@JvmField val userId: String, @JvmField val nickname: String, @JvmField val commentId: String = "")

/** A tap on a picture of a comment. */
class CommentImageClickEvent(@JvmField val commentId: String, @JvmField val imageUrl: String, @JvmField val position: Int)

/** A tap on the button that leads to posting a note (link: the post page). */
class GoToPostBtnClickEvent(@JvmField val link: String)

/** A tap that opens a comment's own page. */
class CommentItemClickEvent(@JvmField val commentId: String, @JvmField val noteId: String)

/** A tap on a link in a comment that leads to another page. */
class CommentNavigationEvent(@JvmField val link: String, @JvmField val commentId: String = "")

/** A tap on a comment entrance (the input bar) of the list. */
class CommentEntranceEvent(@JvmField val source: String = "")
