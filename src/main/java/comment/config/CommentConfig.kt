package comment.config

import commentmodel.CommentInfo

/** A row of the comment list for a top-level comment. The anchor comment is highlighted. */
open class CommentConfig(@JvmField val comment: CommentInfo) {
    @JvmField var highlighted: Boolean = false
}

/** A row of the comment list for a reply, under its top-level comment. */
class SubCommentConfig @JvmOverloads constructor(@JvmField val comment: CommentInfo, @JvmField var configItem: Any? = null)
