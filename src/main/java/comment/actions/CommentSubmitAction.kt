/*
 * Submits the comment being typed. It needs a note id plus either text or at least one picture; it
 * then gathers mentioned users and cached linked goods, builds a trace id and takes one of two
 * send paths. Text-only comments go to CommentService.postComment, with ImageInfoLinkPair and
 * CommentSendErrorHandler as result handlers on the main thread. Comments with pictures go through
 * the controller's postRepository, with CommentSendSuccessAction and CommentSendErrorAction as
 * callbacks. Both subscriptions are tied to the controller's lifecycle, and debug builds record
 * tracking events keyed by the trace id.
 */
package comment.actions

import android.text.TextUtils
import appenv.AppEnv
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uber.autodispose.AutoDispose
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.comment.model.service.CommentService
import com.xingin.xhs.sliver.helper.CommentDataHelper
import commentcontent.CommentContentType
import commentmodel.CommentResponse
import commentmodel.CommentTag
import commentsend.CommentSendErrorHandler
import commenttrack.CommentTrack
import connectinfo.ConnectInfo
import kotlin.jvm.internal.Ref
import lifecyclebinder.LifecycleBinder
import localstore.LocalStore
import notecache.NoteCache
import serviceprovider.ServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class CommentSubmitAction(
    private val controller: VideoCommentListController
) : () -> Unit {
    
    override fun invoke() {
        val builder = controller.currentEditText
        val noteId = controller.noteDetail.noteId
        // Without a note id nothing is sent and no state changes.
        if (!TextUtils.isEmpty(noteId)) {
            // Text made only of spaces still passes this check, since the text is trimmed only
            // when sent.
            if (!TextUtils.isEmpty(builder) || !controller.picInfo?.picList.isNullOrEmpty()) {
                // Mentioned users are serialised once here and sent as the same JSON string on
                // either path.
                val atUserInfosStr = Gson().toJson(controller.atUserInfos)
                NoteCache.cache(controller.noteDetail)
                // The controller's targetId takes precedence; when it is null, the note id is the
                // lookup key.
                val currentTargetId = controller.targetId ?: controller.noteDetail.noteId
                // Linked goods are cached locally per target id
                val linksInfo: List<CommentTag> = if (currentTargetId.isNotBlank()) {
                    // A missing entry reads as an empty string, which Gson turns into null, so the
                    // elvis operator falls back to an empty list.
                    Gson().fromJson<List<CommentTag>>(
                        LocalStore.getStore("r10_link_goods_info_map").getString(currentTargetId, ""),
                        object : TypeToken<List<CommentTag>>() {}.type
                    ) ?: emptyList()
                } else {
                    emptyList()
                }
                val atUsers = controller.atUserInfos
                val noteNoId = controller.noteDetail.noteId
                val timeId = System.currentTimeMillis()
                // Joins the controller's toString, the note id and the current milliseconds, for
                // example "<controller>-n1-123".
                val traceId = "$controller-$noteNoId-$timeId"
                if (AppEnv.isDebug()) {
                    // The order of checks sets the type: no pictures gives text only, pictures
                    // with text give text with image, and pictures alone give image only.
                    val contentType = if (controller.picInfo?.picList.isNullOrEmpty()) {
                        CommentContentType.COMMENT_CONTENT_TYPE_ONLY_TEXT
                    } else if (builder.isNotEmpty()) {
                        CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
                    } else {
                        CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
                    }
                    CommentTrack.trackSubmit(traceId, contentType, controller.noteDetail.noteId, controller.noteDetail.noteType ?: "", controller.noteDetail.noteSource ?: "", ConnectInfo.getNetworkType(), ConnectInfo.getNetworkOperator())
                }
                // The send state is reset before either request starts, so the callbacks below
                // update fresh state.
                controller.commentState.reset()
                // A null picInfo, a null list and an empty list all take the text-only path.
                if (controller.picInfo?.picList.isNullOrEmpty()) {
                    val startTime = System.currentTimeMillis()
                    // startTime and responseRef are shared by SendStartAction and
                    // SendFinishAction, so both work with the same request.
                    val responseRef = Ref.ObjectRef<CommentResponse>()
                    if (AppEnv.isDebug()) {
                        CommentTrack.trackSubmitText(traceId, CommentContentType.COMMENT_CONTENT_TYPE_ONLY_TEXT)
                    }
                    // The sixth argument is true only when the note has no comments yet, for
                    // example commentCount 0; the last argument is always false.
                    ServiceProvider.get(CommentService::class.java).postComment(
                        controller.noteDetail.noteId,
                        builder.toString().trim(),
                        controller.targetId ?: "",
                        atUserInfosStr,
                        CommentDataHelper.formatLinkGoods(linksInfo),
                        controller.noteDetail.commentCount == 0L,
                        false
                    )
                    .M(
                         SendStartAction(startTime, responseRef, atUsers),
                         Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
                    )
                    .N(SendFinishAction(startTime, responseRef))
                    .o0(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(controller)).subscribe(
                         ImageInfoLinkPair(traceId, controller, linksInfo, atUsers, 0),
                         CommentSendErrorHandler(traceId, controller, 1)
                    )
                } else {
                    // postComment on this path takes no target argument, so the target id is
                    // stored on the repository first; a null target becomes an empty string.
                    controller.postRepository.targetId = controller.targetId ?: ""
                    if (AppEnv.isDebug()) {
                        val contentType = if (builder.isNotEmpty()) {
                            CommentContentType.COMMENT_CONTENT_TYPE_TEXT_WITH_IMAGE
                        } else {
                            CommentContentType.COMMENT_CONTENT_TYPE_ONLY_IMAGE
                        }
                        CommentTrack.trackSubmitImage(traceId, contentType)
                    }
                    // The request gets the trimmed text, while the callbacks get the untrimmed
                    // builder and the parsed link tags rather than the formatted string.
                    LifecycleBinder.subscribeWithLifecycle(controller.postRepository.postComment(
                        builder.toString().trim(),
                        atUserInfosStr,
                        linksInfo,
                        controller.picInfo?.picList
                    ).o0(AndroidSchedulers.mainThread()), controller, CommentSendSuccessAction(traceId, builder, controller, linksInfo, atUsers), CommentSendErrorAction(traceId, builder, controller))
                }
            }
        }
    }
}
