/*
 * When a picture comment upload fails, logs the failure, marks the placeholder comment as not
 * sent, and removes it from the list by its placeholder id.
 */
package app.comment.event

import app.textspan.LonglinkHelper
import commententity.CommentInfo
import piccomment.UploadFailure

class PicCommentFailureAction(val placeholderView: CommentInfo,
                              val commentPresenter: CommentListController,
                              val placeholderId: String) : (UploadFailure) -> Unit {
    override fun invoke(p1: UploadFailure) {
        LonglinkHelper.logMatrixTagged("PicComment", "pic comment failed: delete placeholder comment")
        placeholderView.sendSuccess = false
        commentPresenter.removeCommentById(placeholderId)
    }
}
