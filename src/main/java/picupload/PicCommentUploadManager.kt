package picupload

import api.ApiProvider
import com.xingin.matrix.comment.model.service.CommentService
import gp4.s_2
import piccomment.UploadFailure
import io.reactivex.android.schedulers.AndroidSchedulers

/** The uploads of picture comments' pictures, which go up after their post, by comment id. */
object PicCommentUploadManager {
    private val uploads = mutableMapOf<String, s_2<UploadFailure>>()

    /** Starts the upload of the pictures (local paths) of commentId, just posted on noteId. */
    @JvmStatic
    fun upload(noteId: String, commentId: String, pictures: List<String>) {
        val failures = ApiProvider.getService(CommentService::class.java).uploadCommentPictures(noteId, commentId, pictures)
            .filter { !it.success }.map { UploadFailure(commentId, IllegalStateException(it.msg)) }
            .onErrorReturn { UploadFailure(commentId, it) }.replay()
        failures.connect()
        uploads[commentId] = s_2.from(failures)
    }

    /**
     * The failure of the upload of commentId's pictures (nothing when they went up), on the main
     * thread, or null when none was started.
     */
    @JvmStatic
    fun observeUpload(commentId: String): s_2<UploadFailure>? = uploads[commentId]?.o0(AndroidSchedulers.mainThread())
}
