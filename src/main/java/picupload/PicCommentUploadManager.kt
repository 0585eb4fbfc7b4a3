package picupload

import gp4.s_2
import piccomment.UploadFailure

/** The uploads of picture comments' pictures still running after their post, by comment id. */
object PicCommentUploadManager {
    /**
     * The failures of the upload of commentId's pictures, or null when none runs: the pictures go
     * up with the post itself (ImageCommentPoster), so none is left running after it.
     */
    @JvmStatic
    fun observeUpload(commentId: String): s_2<UploadFailure>? = null
}
