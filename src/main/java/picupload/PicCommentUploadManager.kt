package picupload

import gp4.s_2

/** The uploads of picture comments' pictures still running, by comment id, and their results. */
object PicCommentUploadManager {
    private val uploads = mutableMapOf<String, fq4.b<Any>>()

    /** The results of the upload of commentId's pictures, or null when none runs. */
    @JvmStatic
    fun observeUpload(commentId: String): s_2<Any>? = uploads[commentId]

    @JvmStatic
    fun start(commentId: String) {
        uploads[commentId] = fq4.b()
    }

    /** The upload's result (an UploadFailure when it failed); the upload ends. */
    @JvmStatic
    fun finish(commentId: String, result: Any) {
        uploads.remove(commentId)?.a(result)
    }
}
