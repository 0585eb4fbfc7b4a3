package commentmenu

import android.app.Activity
import android.content.Context
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.R
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import com.xingin.redview.dialog.DMCAlertDialogBuilder

/** The menu of a comment, and sharing a comment to a chat. */
object CommentMenuHelper {
    const val SHARE_TARGET_PAGE = "xhsdiscover://im/share_target"

    /**
     * Shows the menu of comment: reply; pin or unpin for the note's author (top-level comments);
     * report for others' comments; delete for one's own comments and for the note's author; share
     * when canShare. Each item runs its action.
     */
    @JvmStatic
    fun showMenu(
        context: Context, comment: CommentClickEvent, noteUserId: String, noteId: String, noteType: String,
        isVideo: Boolean, canShare: Boolean,
        onStickyTop: () -> Unit, onReply: () -> Unit, onReport: () -> Unit, onDelete: () -> Unit, onShare: () -> Unit,
        isNoteAuthor: Boolean
    ) {
        val own = AccountManager.isMe(comment.userId)
        val items = listOfNotNull(
            R.string.matrix_comment_menu_reply to onReply,
            if (isNoteAuthor && comment.parentCommentId == null) {
                (if (comment.isStickyTop) R.string.matrix_comment_menu_cancel_sticky else R.string.matrix_comment_menu_sticky) to onStickyTop
            } else null,
            if (!own) R.string.matrix_comment_menu_report to onReport else null,
            if (own || isNoteAuthor) R.string.matrix_comment_menu_delete to onDelete else null,
            if (canShare) R.string.matrix_comment_menu_share to onShare else null
        )
        DMCAlertDialogBuilder(context)
            .setItems(items.map { context.getString(it.first) }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                items[which].second()
            }
            .create()
            .show()
    }

    /** Opens the choice of a chat to send comment of note to; the chosen chat comes back as a ShareTargetEvent. */
    @JvmStatic
    fun share(activity: Activity?, note: NoteFeed, comment: CommentClickEvent, source: String?) {
        Routers.build(SHARE_TARGET_PAGE)
            .setCaller("commentmenu/CommentMenuHelper#share")
            .withString("note_id", note.id)
            .withString("comment_id", comment.commentId)
            .withString("source", source)
            .withBoolean("share_comment", true)
            .open(activity)
    }
}
