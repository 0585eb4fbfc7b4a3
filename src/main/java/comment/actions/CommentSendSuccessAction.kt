/*
 * Handles a successful comment send on the picture path. It turns the server response into a local
 * comment with picture sizes and author info, then registers that comment in PicCommentManager. It
 * resets the input, inserts the comment into the list and posts a CommentAddedEvent before
 * removing the PicCommentManager entry. CommentSubmitAction builds it with the same trace id, text
 * builder, link tags and mentioned users, so tracking and the inserted comment share those values.
 * A response without commentInfo goes to handleCommentError with null.
 */
package comment.actions

import accountinfo.UserInfo
import android.net.Uri
import android.text.SpannableStringBuilder
import appenv.AppEnv
import com.xingin.account.AccountManager
import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.xhs.sliver.helper.CommentDataHelper
import commentcontent.CommentContentType
import commentevent.CommentAddedEvent
import commentmodel.CommentPicture
import commentmodel.CommentResponse
import commentmodel.CommentTag
import commentmodel.CommentUser
import commenttrack.CommentTrack
import connectinfo.ConnectInfo
import eventbus.EventBus
import imageutils.ImageUtils
import piccomment.PicCommentManager
import piccomment.PicCommentParams
import java.io.File

class CommentSendSuccessAction(
    private val traceId: String,
    private val builder: SpannableStringBuilder,
    private val controller: VideoCommentListController,
    private val comments: List<CommentTag>,
    private val atUsers: List<AtUserInfo>
) : (CommentResponse) -> Unit {
    
    override fun invoke(response: CommentResponse) {
        if (AppEnv.isDebug()) {
            val contentType = if (builder.isNotEmpty()) {
                CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
            } else {
                CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
            }
            CommentTrack.trackSubmitSuccess(traceId, contentType)
        }
        // A null gifFlag counts as false.
        controller.commentState.setSendState(1, response.gifFlag == true)
        val commentInfo = response.commentInfo
        if (commentInfo != null) {
            val localPicPathList = response.localPicPathList
            // Each local path becomes a CommentPicture holding its file Uri. When ImageUtils
            // cannot read a size, width and height fall back to 0. A null path list leaves
            // localPicPathList null.
            commentInfo.localPicPathList = localPicPathList?.map { picturePath ->
                val size = ImageUtils.getImageSize(File(picturePath))
                CommentPicture(
                    null,
                    size?.first ?: 0,
                    size?.second ?: 0,
                    Uri.fromFile(File(picturePath)).toString()
                )
            }
            commentInfo.isPicComment = true
            // Creates an empty author so the nickname fallback below has a user to write into.
            if (commentInfo.user == null) {
                commentInfo.user = CommentUser()
            }
            val nickname = commentInfo.user?.nickname
            // Only a present but blank nickname is replaced; nickname, images and user id are then
            // all copied from the signed-in account.
            if (nickname != null && nickname.isBlank()) {
                commentInfo.user?.nickname = (AccountManager.getUserInfo() as UserInfo).nickname
                commentInfo.user?.images = (AccountManager.getUserInfo() as UserInfo).images
                commentInfo.user?.userid = (AccountManager.getUserInfo() as UserInfo).userid
                (AccountManager.getUserInfo() as UserInfo).nickname.apply {
                }
            }
            // pictures keeps only the first local image with its measured size; if that size
            // cannot be read, the field is left as the response set it.
            if (localPicPathList != null && localPicPathList.isNotEmpty()) {
                val imagePath = localPicPathList[0]
                ImageUtils.getImageSize(File(imagePath))?.let { size ->
                    commentInfo.pictures = listOf(CommentPicture(null, size.first, size.second))
                }
            }
            val localPicPathList1 = response.localPicPathList
            // The entry is keyed by the comment id, or by an empty string when the id is null;
            // removePicComment below uses the same key.
            if (localPicPathList1 != null) {
                PicCommentManager.addPicComment(
                    commentInfo.id ?: "",
                    PicCommentParams(
                        noteId = controller.noteDetail.noteId,
                        commentId = commentInfo.id ?: "",
                        localPathList = localPicPathList1,
                        targetId = controller.targetId ?: "",
                        content = builder.toString().trim(),
                        traceId = traceId,
                        commentSendTracker = controller.commentState,
                        mMemeId = response.memeId
                    )
                )
            }
            // Resets the mirror keyboard to empty text with the note's comment lead info; this is
            // skipped when the presenter has no keyboard.
            val keyboard = (controller.presenter as CommentListPresenter).mirrorKeyboard
            if (keyboard != null) {
                keyboard.reset(SpannableStringBuilder(), "", "", controller.noteDetail.commentLeadLongInfo)
            }
            controller.clearInput()
            // The CommentListLoadAction is bound to this same comment, its tags and its mentioned
            // users.
            controller.insertComment(
                commentInfo,
                "",
                CommentListLoadAction(controller, commentInfo, comments, atUsers)
            )
            EventBus.post(CommentAddedEvent(controller.noteDetail.noteId, commentInfo, comments, atUsers))
            PicCommentManager.removePicComment(commentInfo.id ?: "")
            // Mentioned users are recorded only while the device reports a network connection.
            if (ConnectInfo.isConnected()) {
                CommentDataHelper.recordAtUsers(atUsers)
            }
            // The send view passed here is null when the presenter has no mirror keyboard.
            controller.postRepository.sendButton.bindSendView((controller.presenter as CommentListPresenter).mirrorKeyboard?.sendView, true)
        } else {
            controller.handleCommentError(null)
        }
    }
}
