package commentrecord

/**
 * A picture comment being sent: its note, id, pictures, the comment or user it answers, its text,
 * its trace (the page it is sent from), what watches its send, and its meme.
 */
class ImageCommentRecord(
    @JvmField val noteId: String,
    @JvmField val commentId: String,
    @JvmField val localPathList: List<String>,
    @JvmField val targetId: String,
    @JvmField val content: String,
    @JvmField val traceId: String,
    @JvmField val commentSendTracker: Any,
    @JvmField val mMemeId: String?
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

    /** begin, as the video comment panel calls it. */
    @JvmStatic
    fun addPicComment(commentId: String, record: ImageCommentRecord) = begin(commentId, record)

    /** end, as the video comment panel calls it. */
    @JvmStatic
    fun removePicComment(commentId: String): ImageCommentRecord? = end(commentId)
}
