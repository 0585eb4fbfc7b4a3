package comment.replylist

import android.text.SpannableStringBuilder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.AtUserInfo
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import com.xingin.matrix.comment.widget.CommentMirrorKeyboard
import comment.config.CommentConfig
import commentmodel.CommentInfo
import com.xingin.xhs.sliver.AtUserRecorder
import abtest.CommentAbConfig
import commentevent.CommentSendEvent
import commentmodel.CommentSendResult
import eventbus.CommentEventBus
import io.reactivex.functions.Consumer
import logging.Logger
import tracker.ClickTrackData
import tracker.TrackerModel

typealias ImageCommentErrorAction = SendCommentErrorAction

/** A picture comment sent: as SendCommentAction, with the users mentioned. */
fun ImageCommentSuccessAction(pageId: String, contentText: SpannableStringBuilder?, controller: CommentReplyListPageController,
                              atUsers: List<AtUserInfo>, atUserIds: List<String>) = SendCommentAction(pageId, contentText, controller, emptyList(), atUsers)

val CommentReplyListPresenter.mirrorKeyboard: CommentMirrorKeyboard get() = getMirrorKeyboard()!!

/** The comment of the anchor row, whose author a reply is for. */
val CommentConfig.account: CommentInfo get() = comment

fun MultiTypeAdapter.getItems(): List<Any> = items

/** Keeps a text send's answer (in result) and logs how long it took from sendTime. */
class PostCommentNextConsumer(
    private val sendTime: Long,
    private val result: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val atUserIds: List<String>
) : Consumer<CommentSendResult> {
    override fun accept(answer: CommentSendResult) {
        result.element = answer
        Logger.log("CommentSend", "sent in ${System.currentTimeMillis() - sendTime} ms, ${atUserIds.size} mentions")
    }
}

/**
 * A text comment sent (requestId): the input empties, and the comment goes into the lists and
 * out on the comment bus. An answer without a comment is a failed send.
 */
class ImageInfoLinkPair(
    private val requestId: String,
    private val controller: CommentReplyListPageController,
    private val atUsers: List<AtUserInfo>,
    private val atUserIds: List<String>,
    private val requestCode: Int
) : Consumer<CommentSendResult> {
    override fun accept(answer: CommentSendResult) {
        val comment = answer.getCommentInfo() ?: return controller.onSendFailed(null)
        controller.getSendMonitor().report(1, false)
        (controller.presenter as CommentReplyListPresenter).getMirrorKeyboard()
            ?.setInputContent(SpannableStringBuilder(), "", "", controller.getPageParams().getKeyboardConfig())
        controller.onSendFinished()
        controller.insertComment(comment)
        CommentEventBus.post(CommentSendEvent(controller.getPageParams().getNoteId(), comment, emptyList(), atUsers))
        if (CommentAbConfig.enableAtUserRecord()) AtUserRecorder.record(atUsers)
    }
}

/** The comment page's page view (point 1171), on its note. */
class PageViewTrackData(private val linker: CommentReplyListLinker) : (Any) -> ClickTrackData {
    override fun invoke(view: Any) =
        ClickTrackData(1171, ReplyTrackingHandler(linker.controller).invoke(view).withEvent { setAction(TrackerModel.NormalizedAction.pageview) })
}

/** The comment page's page end (point 1175), on its note. */
class PageEndTrackData(private val linker: CommentReplyListLinker) : (Any) -> ClickTrackData {
    override fun invoke(view: Any) =
        ClickTrackData(1175, ReplyTrackingHandler(linker.controller).invoke(view).withEvent { setAction(TrackerModel.NormalizedAction.page_end) })
}
