/*
 * Handles a successful send result on the reply page. It first reports tracking and the send
 * monitor. If the result carries a comment, it fills that comment with local pictures and the
 * current account's user data, records the image comment, and clears the mirror keyboard. It then
 * inserts the comment into the list and posts a send event on the comment event bus. A result
 * without comment info goes to the failure path instead.
 */
package comment.replylist

import android.net.Uri
import android.text.SpannableStringBuilder

import com.xingin.account.AccountManager
import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import com.xingin.xhs.sliver.AtUserRecorder

import abtest.CommentAbConfig
import commentconfig.CommentSendConfig
import commentevent.CommentSendEvent
import commentmodel.CommentPicture
import commentmodel.CommentRichText
import commentmodel.CommentSendResult
import commentmodel.CommentUser
import commentrecord.ImageCommentRecord
import commentrecord.ImageCommentRecorder
import commenttype.CommentContentType
import commonutil.ListUtils
import eventbus.CommentEventBus
import imageutil.ImageUtils
import sendtrack.CommentSendTracker

import java.io.File

class SendCommentAction(
    val pageId: String,
    val contentText: SpannableStringBuilder?,
    val controller: CommentReplyListPageController,
    val richTextItems: List<CommentRichText>,
    val atUserInfos: List<AtUserInfo>
) : Function1<CommentSendResult, Unit> {

    override fun invoke(event: CommentSendResult) {
        // The content type is image-only when the text is null or empty, and text-with-image
        // otherwise.
        if (CommentSendConfig.isTrackEnabled()) {
            CommentSendTracker.onSendSuccess(
                pageId,
                if (contentText.isNullOrEmpty()) {
                    CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
                } else {
                    CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
                }
            )
        }
        // Reports code 1 together with the result's GIF flag; a null flag counts as false.
        controller.getSendMonitor().report(1, event.getGifFlag() == true)
        val commentInfo = event.getCommentInfo()
        if (commentInfo != null) {
            // Each local path becomes a picture with the file's measured width and height (0 when
            // unknown) and a file Uri string. The whole list is null when the result has no local
            // paths.
            val list = event.getLocalPicPathList()?.map { path ->
                val imageSize = ImageUtils.getImageSize(File(path))
                val width = imageSize?.first?.toInt() ?: 0
                val height = imageSize?.second?.toInt() ?: 0
                CommentPicture(
                    null, width, height,
                    Uri.fromFile(File(path)).toString()
                )
            } as? ArrayList<CommentPicture>
            commentInfo.setLocalPicPathList(list)
            commentInfo.setPicComment(true)
            // A missing user is replaced by a new CommentUser before the nickname check.
            if (commentInfo.getUser() == null) {
                commentInfo.setUser(CommentUser())
            }
            // Only a non-null, blank nickname triggers copying the nickname, images and user id
            // from the signed-in account. A null nickname skips this.
            if (commentInfo.getUser()?.getNickname()?.isBlank() == true) {
                commentInfo.getUser()?.setNickname(AccountManager.getUserInfo().nickname)
                commentInfo.getUser()?.setImages(AccountManager.getUserInfo().images)
                commentInfo.getUser()?.setUserid(AccountManager.getUserInfo().userid)
                AccountManager.getUserInfo().nickname
            }
            // The first local path, if any, replaces the pictures with a single entry of its
            // measured size. If the size cannot be read, the pictures stay unchanged.
            event.getLocalPicPathList()?.getOrNull(0)?.let { url ->
                val imageSize = ImageUtils.getImageSize(File(url))
                imageSize?.let { (w, h) ->
                    commentInfo.setPictures(
                        ListUtils.singletonList(
                            CommentPicture(
                                null, w.toInt(), h.toInt()
                            )
                        )
                    )
                }
            }
            // Requires contentText to be non-null whenever local paths exist, because it is
            // trimmed through !!. The record is keyed by the comment id, or by an empty string
            // when the id is null.
            event.getLocalPicPathList()?.let { localPicPathList ->
                ImageCommentRecorder.begin(
                    commentInfo.id ?: "",
                    ImageCommentRecord(
                        controller.getPageParams().getNoteId(), commentInfo.id ?: "", localPicPathList,
                        controller.getReplyCommentId() ?: "",
                        contentText!!.toString().trim(), pageId,
                        controller.getSendMonitor(), event.getMemeId()
                    )
                )
            }

            // The cast throws if the presenter is not a CommentReplyListPresenter. The keyboard is
            // then reset to empty input with the page's keyboard config.
            val keyboard =
                (controller.getPresenter() as CommentReplyListPresenter).getMirrorKeyboard()
            keyboard?.setInputContent(
                SpannableStringBuilder(), "", "", controller.getPageParams().getKeyboardConfig()
            )
            // The controller is told the send finished before the comment is inserted. The bus
            // event is posted only after the insert.
            controller.onSendFinished()
            controller.insertComment(commentInfo)

            CommentSendEvent(
                controller.getPageParams().getNoteId(), commentInfo, richTextItems,
                atUserInfos
            ).let {
                CommentEventBus.post(it)
            }

            // Runs even when no record was begun above, which happens when the local path list was
            // null.
            ImageCommentRecorder.end(commentInfo.id ?: "")
            // At-user recording happens only when the A/B config enables it.
            if (CommentAbConfig.enableAtUserRecord()) {
                AtUserRecorder.record(atUserInfos)
            }
        } else {
            // The failure path is called with no throwable, since there is no error to pass on.
            controller.onSendFailed(null)
        }
    }
}
