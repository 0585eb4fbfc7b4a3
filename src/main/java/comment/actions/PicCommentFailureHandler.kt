/*
 * Runs when a picture comment upload fails: logs the failure, marks the placeholder comment as not
 * sent and removes it from the controller by its id.
 */
package comment.actions

import com.xingin.matrix.comment.list.VideoCommentListController
import app.textspan.LonglinkHelper
import model.CommentModel
import upload.PicUploadResult

class PicCommentFailureHandler(private val placeholderComment: CommentModel, private val controller: VideoCommentListController, private val placeholderId: String) : Function1<@ParameterName(name = "result") PicUploadResult, Unit> {

    /**
     * The upload result itself is not read.
     */
    override fun invoke(result: PicUploadResult) {
        LonglinkHelper.logMatrixInfo("PicComment", "pic comment failed: delete placeholder comment")
        placeholderComment.sendSuccess = false
        controller.removeComment(placeholderId)
    }
}
