package commentrecord

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

/** A picture comment being sent: its note, id, pictures, the comment replied to, text and page. */
class ImageCommentRecord(
    @JvmField val noteId: String,
    @JvmField val commentId: String,
    @JvmField val localPaths: List<String>,
    @JvmField val replyCommentId: String,
    @JvmField val text: String,
    @JvmField val pageId: String,
    @JvmField val monitor: CommentReplyListPageController.SendMonitor,
    @JvmField val memeId: String?
)

/** The picture comments being sent, by comment id, from begin to end. */
object ImageCommentRecorder {
    private val records = mutableMapOf<String, ImageCommentRecord>()

    @JvmStatic
    fun begin(commentId: String, record: ImageCommentRecord) {
        records[commentId] = record
    }

    @JvmStatic
    fun end(commentId: String): ImageCommentRecord? = records.remove(commentId)
}
