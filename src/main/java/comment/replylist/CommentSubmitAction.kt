/*
 * Sends the reply composed on the reply list page. It does nothing unless the note id is set and
 * there is text or at least one selected image. Otherwise it marks the reply store as sending,
 * tracks the send and takes one of two paths. Text-only replies go through
 * CommentService.postComment, with results handled by ImageInfoLinkPair and errors by
 * RequestErrorConsumer. Replies with images go through the controller's imageCommentPoster, with
 * ImageCommentSuccessAction and ImageCommentErrorAction as handlers. Both paths share one request
 * id so the LogManager calls, when enabled, can be matched up.
 */
package comment.replylist

import android.text.SpannableStringBuilder
import android.text.TextUtils
import callbacks.RequestErrorConsumer
import com.google.gson.Gson
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import com.xingin.matrix.comment.model.service.CommentService
import com.xingin.xhs.sliver.utils.joinIds
import commenttype.CommentContentType
import community.CommunityBehaviorHelper
import kotlin.jvm.internal.Lambda
import lego.LegoQueryHelper
import network.Xarini
import postmonitor.LogManager
import rxext.subscribeWithScope
import timing.TimedConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class CommentSubmitAction(val controller: CommentReplyListPageController) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {

        val commentBuilder: SpannableStringBuilder = controller.getCurrentEditText()

        // With no note id the call returns without tracking or sending.
        if (!TextUtils.isEmpty(controller.getCommentInfo().noteId)) {
            // A reply needs text or at least one image; a null image holder counts as no images.
            if (!TextUtils.isEmpty(commentBuilder) ||
                !controller.selectedImages?.picList.isNullOrEmpty())
            {
                // The mention id list is serialized once and reused by both paths.
                val atUserListJson = Gson().toJson(controller.getAtUserIds())
                val replyStore = controller.getReplyStore()
                // note info is read before the reply store is marked
                controller.getCommentInfo().noteId
                controller.getCommentInfo().source
                replyStore.markSending()
                val et = controller.getAtUsers()
                val atList = controller.getAtUserIds()
                controller.getInputTracker().trackSend()
                val noteId = controller.getCommentInfo().noteId

                val postCommentStartTime = System.currentTimeMillis()
                // The id joins the controller's string form, the note id and the start time in ms;
                // for example, note n1 started at time 1000 gives "<controller>-n1-1000".
                val requestId = "${controller}-$noteId-$postCommentStartTime"


                val imageList = controller.selectedImages?.picList

                // picMode is true only when at least one image is selected, and it decides both
                // the logged type and the request path.
                val picMode = !imageList.isNullOrEmpty()
                //发评论行为触发
                if (CommunityBehaviorHelper.isEnabled()) {
                    LogManager.onPostStart(
                        requestId, when {
                            // Content type: no images gives text only, images with empty text give
                            // image only, and anything else gives text with image; for example,
                            // "hi" plus two images is text with image.
                            !picMode -> CommentContentType.COMMENT_CONTENT_TYPE_ONLY_TEXT
                            commentBuilder.isEmpty() -> CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
                            else -> CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
                        },
                        controller.getCommentInfo().noteId, controller.getCommentInfo().noteType,
                        controller.getCommentInfo().source,
                        LegoQueryHelper.getTrustResult(),
                        LegoQueryHelper.getTrustTag()
                    )
                }

                if (!picMode) {
                    //文字评论
                    val commentSendTime = System.currentTimeMillis()
                    // The same holder instance goes to PostCommentNextConsumer and TimedConsumer,
                    // so anything one stores in it is visible to the other.
                    val trackHelper = kotlin.jvm.internal.Ref.ObjectRef<Any?>()

                    if (CommunityBehaviorHelper.isEnabled())
                        LogManager.onTextPost(requestId, CommentContentType.COMMENT_CONTENT_TYPE_ONLY_TEXT)

                    val commentService = Xarini.getService(CommentService::class.java)
                    // The text is trimmed, a missing target comment id is sent as an empty string,
                    // and mentions are sent both as the JSON id list and as joined ids. The flag
                    // is true only when the comment level is 0.
                    val observer =
                        commentService.postComment(
                            controller.getCommentInfo().noteId,
                            commentBuilder.toString().trim(),
                            controller.getTargetCommentId() ?: "",
                            atUserListJson,
                            et.joinIds(),
                            controller.getCommentInfo().getCommentLevel() == 0L,
                            false
                        )

                    // PostCommentNextConsumer and TimedConsumer both receive the same send time
                    // and holder.
                    val scheduled = observer.M(
                        PostCommentNextConsumer(commentSendTime, trackHelper, atList),
                        Functions.emptyConsumer(),
                        Functions.EMPTY_ACTION,
                        Functions.EMPTY_ACTION
                    )
                        .N(TimedConsumer(commentSendTime, trackHelper, 2))
                        .o0(AndroidSchedulers.mainThread())
                    // The final subscription gets ImageInfoLinkPair for results and
                    // RequestErrorConsumer for errors, each given the request id and controller.
                    val scope = com.uber.autodispose.j.a(controller) as com.uber.autodispose.i
                    (com.uber.autodispose.g(scope, scheduled) as com.uber.autodispose.z<commentmodel.CommentSendResult>)
                        .a(
                            ImageInfoLinkPair(requestId, controller, et, atList, 0),
                            RequestErrorConsumer(requestId, controller, 1)
                        )
                } else {
                    //图片评论
                    controller.imageCommentPoster.mCommentId =
                        controller.getTargetCommentId() ?: ""
                    // picMode is already true here, so only the two image types can be logged.
                    if (CommunityBehaviorHelper.isEnabled()) {
                        LogManager.onImagePost(
                            requestId,
                            when {
                                commentBuilder.isEmpty() -> CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
                                else -> CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
                            }
                        )
                    }
                    // The poster receives the trimmed text, the mention JSON, the mention users
                    // and the selected pictures; subscribeWithScope ties the subscription to the
                    // controller.
                    controller.imageCommentPoster
                        .postImageComment(commentBuilder.toString().trim(), atUserListJson, et,
                            controller.selectedImages?.picList)
                        .o0(AndroidSchedulers.mainThread())
                        .subscribeWithScope(
                            controller,
                            ImageCommentSuccessAction(requestId, commentBuilder, controller, et, atList),
                            ImageCommentErrorAction(requestId, commentBuilder, controller)
                        )
                }


            }
        }

    }
}
