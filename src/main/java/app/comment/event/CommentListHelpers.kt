package app.comment.event

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import apm.ApmTracker
import clickinfo.LikeClickInfo
import clickinfo.UserClickInfo
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.R
import com.xingin.matrix.v2.notedetail.action.CommentImageClickEvent
import com.xingin.matrix.v2.notedetail.action.GoToPostBtnClickEvent
import comment.config.CommentConfig
import io.reactivex.functions.Consumer
import logging.Logger
import matrixconfig.MatrixConfig
import toast.ToastUtils

// The comment list's handlers, under the names its controller subscribes them with.

typealias CommentListLinker = CommentListPresenterBinder
typealias CommentClickEvent = com.xingin.matrix.v2.notedetail.action.CommentClickEvent
typealias CommentActionEventObserver = CommentSyncHandler
typealias SubCommentLoadMoreObserver = SubCommentLoadMoreHandler
typealias ParentCommentClickObserver = CommentContentClickHandler
typealias ParentCommentLongClickObserver = CommentContentClickHandler
typealias SubCommentLongClickObserver = CommentContentClickForwarder
typealias StickyTopResultObserver = StickyTopAction
typealias ParentCommentUserClickObserver = CommentUserForwarder
typealias SubCommentUserClickObserver = CommentUserRefForwarder
typealias ParentCommentLikeClickObserver = CommentLikeForwarder
typealias SubCommentLikeClickObserver = CommentLikeRefForwarder
typealias AnchorCommentObserver = DiffResultAction
typealias PicCommentUploadObserver = PicCommentFailureAction
typealias EmptyActionObserver = ScrollResetHandler
typealias SubCommentReplyObserver = ParentCommentReplyObserver
typealias CommentMenuLoginAction = PostCommentViewAction
typealias EmptyLinkObserver = StringEventEmitter

/** Actions of the comment list sent on its action subject beside the comment events (and heard with them). */
sealed class CommentListAction : CommentEvent() {
    object StringEvent : CommentListAction()
}

fun CommentListController.refreshComments(isRefresh: Boolean) = CommentListController.refreshComments(this, isRefresh)

fun CommentListController.replyToComment(comment: LikeClickInfo, needScrollWithComment: Boolean) =
    CommentListController.replyToComment(this, comment, needScrollWithComment)

fun CommentListController.onCommentUserClick(comment: UserClickInfo) = CommentListController.onCommentUserClick(this, comment)

fun CommentListController.postCommentLikeOrUnlikeEventIfNeed(comment: LikeClickInfo) = CommentListController.onCommentLikeClick(this, comment)

/** Asks for the next page of comments, unless a request is running. */
fun CommentListController.loadMoreCommentV2() {
    if (isRefreshing) return
    isRefreshing = true
    CommentListController.loadMoreComments(this)
}

fun CommentListController.onCommentContentClick(event: CommentClickEvent) = presenter.commentClickEventSubject.a(event)

/** The trace id of this list's own like events. */
val CommentListController.syncFlag: String get() = likeTraceId

fun CommentListController.hasStickyTopComment(): Boolean = adapter.items.any { it is CommentConfig && it.comment.sticky }

class LoadMoreClickObserver(private val controller: CommentListController) : (Unit) -> Unit {
    override fun invoke(click: Unit) = LoadMoreCommentHandler(controller).invoke()
}

/** A tap on a row's reply button opens the input to reply to that comment's author. */
class ParentCommentReplyObserver(private val controller: CommentListController) : (CommentClickEvent) -> Unit {
    override fun invoke(click: CommentClickEvent) = controller.showReplyInput(click.commentId, click.nickname, click.position)
}

/** After a login, the report page of the comment opens. */
class MenuLoginAction(private val controller: CommentListController, private val comment: CommentClickEvent) : () -> Unit {
    override fun invoke() = Routers.build("xhsdiscover://report").setCaller("app/comment/event/MenuLoginAction#invoke")
        .withString("type", "comment").withString("id", comment.commentId).withString("note_id", controller.commentListArguments.noteId)
        .open(controller.contextWrapper.context)
}

/** Confirms pinning the comment in place of the pinned one, or unpinning it. */
class StickyTopConfirmListener(private val controller: CommentListController, private val comment: CommentClickEvent) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        CommentListController.toggleCommentSticky(controller, comment.commentId, comment.isStickyTop)
    }
}

class StickyTopErrorObserver : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logError(error)
        ToastUtils.show(R.string.matrix_common_sticky_top_failed)
    }
}

/** After a login (or at once when signed in), the like is sent when this list asked for it (run). */
class LikeLoginAction(
    private val controller: CommentListController,
    private val traceId: String,
    private val comment: LikeClickInfo,
    private val run: Boolean
) : () -> Unit {
    override fun invoke() {
        if (run) LikeCommentAction(controller, comment.commentId, comment, comment.isSubComment).invoke()
    }
}

/** The list's new rows after a like; the like's APM action ends. */
class LikeCommentConsumer(
    private val controller: CommentListController,
    private val commentId: String,
    private val likeInfo: LikeClickInfo,
    private val isSubComment: Boolean
) : Consumer<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
    override fun accept(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        controller.applyDiffResult(result)
        if (MatrixConfig.isApmEnabled()) ApmTracker.endSpan("$controller-$commentId", null, true)
    }
}

/** The list's new rows with the replies loaded at position; the link trace (session) ends. */
class SubCommentLoadConsumer(
    private val session: String,
    private val linkType: Any,
    private val controller: CommentListController,
    private val position: Int
) : Consumer<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
    override fun accept(result: Triple<List<Any>, DiffUtil.DiffResult, Int>) {
        controller.applyDiffResult(result)
        if (MatrixConfig.isApmEnabled()) ApmTracker.endSpan(session, linkType, true)
    }
}

/** The keyboard closed: the list no longer waits to scroll to the comment replied to. */
class PresenterCloseObserver(private val controller: CommentListController) : (Unit) -> Unit {
    override fun invoke(close: Unit) {
        controller.presenter.pendingReplyScroll = false
    }
}

/** The person drags the list: the keyboard goes away. */
class PresenterScrollObserver(private val controller: CommentListController) : (Int) -> Unit {
    override fun invoke(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_DRAGGING) return
        val view = controller.presenter.commentListView()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** A tap on a comment's picture opens the picture. */
class CommentImageClickObserver(private val controller: CommentListController) : (CommentImageClickEvent) -> Unit {
    override fun invoke(event: CommentImageClickEvent) = Routers.build("xhsdiscover://comment_image")
        .setCaller("app/comment/event/CommentImageClickObserver#invoke")
        .withString("comment_id", event.commentId).withString("url", event.imageUrl).open(controller.contextWrapper.context)
}

/** A tap on a comment's go-to-post button opens its link. */
class GoToPostClickObserver(private val controller: CommentListController) : (GoToPostBtnClickEvent) -> Unit {
    override fun invoke(event: GoToPostBtnClickEvent) =
        Routers.build(event.link).setCaller("app/comment/event/GoToPostClickObserver#invoke").open(controller.contextWrapper.context)
}

/** The keyboard's height over the list, as it moves and once it settles. */
class KeyboardHeightListener(private val presenter: CommentListPresenter) : (Int, Boolean) -> Unit {
    override fun invoke(height: Int, moving: Boolean) = CommentCountAction(presenter).invoke(height, moving)
}

class CommentClickRunnable(private val controller: CommentListController, private val event: CommentClickEvent, private val requestCode: Int) : Runnable {
    override fun run() = CommentClickAction(controller, event).invoke()
}
