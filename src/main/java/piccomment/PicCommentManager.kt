package piccomment

/** A picture comment being sent from the video comment panel. */
class PicCommentParams(
    @JvmField val noteId: String,
    @JvmField val commentId: String,
    @JvmField val localPathList: List<String>,
    @JvmField val targetId: String,
    @JvmField val content: String,
    @JvmField val traceId: String,
    @JvmField val commentSendTracker: Any,
    @JvmField val mMemeId: String?
)

/** The picture comments being sent, by comment id, from their post until they are in the list. */
object PicCommentManager {
    private val comments = HashMap<String, PicCommentParams>()

    @JvmStatic
    fun addPicComment(commentId: String, params: PicCommentParams) {
        comments[commentId] = params
    }

    @JvmStatic
    fun removePicComment(commentId: String): PicCommentParams? = comments.remove(commentId)
}
