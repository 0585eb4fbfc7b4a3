package com.xingin.matrix.comment.model.entities

import com.xingin.entities.comment.external.CommentComponent

/**
 * The note a video comment panel shows the comments of, as its host opens it: the note, where it
 * was opened from (source, noteSource), the anchor comment to show first, the tap times that
 * opened it, its comment count and the lead text of its input.
 */
class CommentInfo @JvmOverloads constructor(
    @JvmField var noteId: String = "",
    @JvmField var noteType: String? = null,
    @JvmField var noteSource: String? = null,
    @JvmField var source: String? = null,
    @JvmField var anchorCommentId: String = "",
    @JvmField var commentCount: Long = 0,
) {
    @JvmField var notePosition: Int = 0
    @JvmField var sourceClickTime: Long = 0
    @JvmField var showCommentClickTime: Long = 0
    /** The reply shown highlighted under the anchor, and the top comment the list starts from. */
    @JvmField var filterSubCommentId: String = ""
    @JvmField var topCommentId: String = ""
    @JvmField var commentLeadLongInfo: String = ""
    @JvmField var commentComponent: CommentComponent? = null
}
