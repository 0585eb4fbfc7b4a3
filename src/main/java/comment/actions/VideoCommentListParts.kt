package comment.actions

import android.content.DialogInterface
import androidx.recyclerview.widget.DiffUtil
import appenv.AppEnv
import com.xingin.entities.AtUserInfo
import com.xingin.foundation.framework.v2.Linker
import com.xingin.matrix.comment.event.CommentSyncEvent
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.comment.widget.CommentMirrorKeyboard
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import comment.config.SubCommentConfig
import commentcontent.CommentContentType
import commentevent.CommentAddedEvent
import commentmodel.CommentInfo
import commentmodel.CommentResponse
import commentmodel.CommentTag
import commenttrack.CommentTrack
import eventbus.EventBus
import fq4.d
import io.reactivex.functions.Consumer
import logging.Logger
import noteaction.CommentLikeInfo
import java.util.WeakHashMap

// The names the video comment panel's parts use for one another, and its small handlers.

typealias VideoCommentListPresenter = CommentListPresenter
typealias VideoCommentListComponentImpl = CommentListComponent
typealias ItemImpressionAction = ItemClickHandler
typealias ItemImpressionKey = ItemIdResolver
typealias ParentLinker = Linker<*, *, *>
/** Goods attached to a comment: the list shows it with them. */
typealias CommentGoodsSuccessHandler = DataSetHandler

/** The streams a list presenter's impressions go to: components seen, and extra rows seen. */
private class ImpressionStreams {
    val components = d<Unit>()
    val extras = d<Unit>()
}

private val impressionStreams = WeakHashMap<CommentListPresenter, ImpressionStreams>()

val CommentListPresenter.impressionTracker: d<Unit> get() = impressionStreams.getOrPut(this) { ImpressionStreams() }.components
val CommentListPresenter.impressionSubject: d<Unit> get() = impressionStreams.getOrPut(this) { ImpressionStreams() }.extras

/** The places of the list's comments: the presenter's store. */
fun CommentListPresenter.indexHelper() = repository

fun CommentListPresenter.getMirrorKeyboard(): CommentMirrorKeyboard? = mirrorKeyboard
fun CommentListPresenter.getCommentKeyboard(): CommentMirrorKeyboard? = mirrorKeyboard

var CommentInfo.isPicComment: Boolean
    get() = picComment
    set(value) {
        picComment = value
    }

val CommentResponse.commentInfo: CommentInfo? get() = comment

/** The top-level comment a reply is under. */
val SubCommentConfig.parentCommentId: String get() = comment.targetComment?.id ?: ""

/** What a delete of the comment clicked sends with it: its top-level comment, for a reply. */
val CommentClickEvent.deleteParam: String? get() = parentCommentId

val CommentSyncEvent.type get() = action

/** A text comment sent: its answer is kept (responseRef) for the send's log. */
class SendStartAction(private val startTime: Long, private val responseRef: kotlin.jvm.internal.Ref.ObjectRef<CommentResponse>,
                      private val atUsers: List<AtUserInfo>) : Consumer<CommentResponse> {
    override fun accept(response: CommentResponse) {
        responseRef.element = response
        Logger.log("CommentSend", "sent in ${System.currentTimeMillis() - startTime} ms, ${atUsers.size} mentions")
    }
}

class SendFinishAction(private val startTime: Long, private val responseRef: kotlin.jvm.internal.Ref.ObjectRef<CommentResponse>) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.log("CommentSend", "failed after ${System.currentTimeMillis() - startTime} ms: ${error.message}")
    }
}

/**
 * A text comment sent (traceId): the input empties, the comment goes into the list (then the list
 * shows it) and to the note's other lists.
 */
class ImageInfoLinkPair(private val traceId: String, private val controller: VideoCommentListController, private val links: List<CommentTag>,
                        private val atUsers: List<AtUserInfo>, private val requestCode: Int) : Consumer<CommentResponse> {
    override fun accept(response: CommentResponse) {
        if (AppEnv.isDebug()) CommentTrack.trackSubmitSuccess(traceId, CommentContentType.COMMENT_CONTENT_TYPE_ONLY_TEXT)
        controller.commentState.setSendState(1, response.gifFlag == true)
        val comment = response.commentInfo ?: return controller.handleCommentError(null)
        controller.clearInput()
        CommentListRefreshAction(controller, comment, links, atUsers).invoke()
        EventBus.post(CommentAddedEvent(controller.noteDetail.noteId, comment, links, atUsers))
    }
}

/** A like sent: the list shows the comment's new state and count. */
class CommentLikeSuccessConsumer(private val controller: VideoCommentListController, private val commentId: String,
                                 private val info: CommentLikeInfo, private val useIndex: Boolean) :
    Consumer<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
    override fun accept(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) = controller.setData(result)
}

/** The replies of a comment loaded in place (traceId): the list shows them. */
class SubCommentLoadedConsumer(private val traceId: String, private val type: Any, private val controller: VideoCommentListController,
                               private val position: Int) : Consumer<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
    override fun accept(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) = controller.setData(result)
}


/** Confirms pinning the comment (in place of the pinned one), or unpinning it when sticky. */
class StickyConfirmClickListener(private val controller: VideoCommentListController, private val event: CommentClickEvent,
                                 private val sticky: Boolean) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        controller.setStickyTop(event.commentId, sticky)
    }
}

/** The adapter's rows. */
fun com.drakeet.multitype.MultiTypeAdapter.n(): List<Any> = items
