package piccomment

/** The upload of a picture comment's pictures failed. */
class UploadFailure(@JvmField val commentId: String, @JvmField val error: Throwable? = null)
