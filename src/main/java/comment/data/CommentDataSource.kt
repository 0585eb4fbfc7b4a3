package comment.data

import com.xingin.account.AccountManager

/**
 * What a comment list is opened for: the note, its author and type, where it was opened from
 * (source), the comment to show first (anchor) or to keep on top, and the tracking extras. The
 * host fills it when it opens the list; commentCount follows the list's loads.
 */
class CommentDataSource @JvmOverloads constructor(
    @JvmField var noteId: String = "",
    @JvmField var noteUserId: String = "",
    @JvmField var noteType: String = "normal",
    @JvmField var source: String = "",
    @JvmField var notePosition: Int = 0,
    @JvmField var anchorCommentId: String = "",
    @JvmField var topCommentId: String = "",
    @JvmField var filterSubCommentId: String = "",
    @JvmField var trackId: String? = null,
    @JvmField var trackExtra: String? = null
) {
    @JvmField var commentCount: Long = 0
    @JvmField val enterTime: Long = System.currentTimeMillis()

    fun getNoteId(): String = noteId

    fun getNoteType(): String = noteType

    fun getSource(): String = source

    fun getNotePosition(): Int = notePosition

    fun getTrackId(): String? = trackId

    fun getTrackExtra(): String? = trackExtra

    fun getEnterTime(): Long = enterTime

    fun setCommentCount(count: Int) {
        commentCount = count.toLong()
    }

    /** Whether the signed-in user wrote the note (the menu and its tracking differ for the author). */
    fun trackSource(): Boolean = AccountManager.isMe(noteUserId)

    /** How rows show a comment: 0 in full. */
    fun displayMode(): Int = 0

    /** What a tap on a row does: 0 opens the comment's menu. */
    fun clickMode(): Int = 0

    /** 0 for the list of a note's comments; 1 for the replies of one comment (anchored). */
    fun getCommentLevel(): Long = if (anchorCommentId.isBlank()) 0L else 1L

    /** The input's hint before a comment is picked to reply to. */
    fun getReplyHint(): String = ""

    fun getKeyboardConfig(): String = noteType
}
