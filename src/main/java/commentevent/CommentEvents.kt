package commentevent

import com.xingin.entities.AtUserInfo
import com.xingin.entities.notedetail.NoteFeed
import commentmodel.CommentInfo
import commentmodel.CommentRichText

typealias CommentActionEvent = com.xingin.matrix.comment.event.CommentSyncEvent

/** Which comment count a count event carries: the note's total, or the replies under the anchor comment. */
enum class CommentCountType {
    COMMENT_COUNT_TOTAL,
    COMMENT_COUNT_SECONDARY_BELOW_PRIMARY
}

/** A comment (or reply) just sent from a comment page, for whoever shows the note's comments. */
class CommentSendEvent(
    @JvmField val noteId: String,
    @JvmField val comment: CommentInfo,
    @JvmField val richTexts: List<CommentRichText>,
    @JvmField val atUsers: List<AtUserInfo>
)

/** Asks the note-detail page to open the comment list of note (the current note when null). */
class ShowCommentListEvent @JvmOverloads constructor(@JvmField val note: NoteFeed? = null)
