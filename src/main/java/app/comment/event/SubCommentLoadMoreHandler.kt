/*
 * Responds to a click on a sub-comment load-more row. When APM is enabled it first starts a link
 * under a session key. It then finds the parent comment in the adapter to report the click
 * position, and either asks for the replies to open in a dialog or loads the next batch inline.
 * Inline results are observed on the main thread, bound to the controller's lifetime, and passed
 * to SubCommentLoadConsumer with the row position.
 */
package app.comment.event

import appstate.AppStateProvider
import com.uber.autodispose.AutoDispose
import com.xingin.notebase.entities.notedetail.SubCommentLoadMoreClick
import commentapm.CommentLinkTracker
import commentlink.CommentLinkType
import commentmodel.CommentConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import linkconsumer.LinkErrorConsumer
import matrixconfig.MatrixConfig

class SubCommentLoadMoreHandler(private val controller: CommentListController) : (SubCommentLoadMoreClick) -> Unit {
    override fun invoke(p1: SubCommentLoadMoreClick) {
        val commentLinkType = CommentLinkType.COMMENT_SUB_LOAD_MORE
        // The key joins the dialog, the link type and the current millis, so separate clicks get
        // separate sessions; the same key marks the request and goes to both consumers.
        val exposureSession = "${controller.dialog}-$commentLinkType-${System.currentTimeMillis()}"
        if (MatrixConfig.isApmEnabled()) {
            CommentLinkTracker.startLink(exposureSession, commentLinkType,
                    controller.commentListArguments.noteId,
                    controller.commentListArguments.noteType,
                    controller.commentListArguments.source
                    , true, AppStateProvider.current())
        }
        val comments = controller.adapter.items
        val commentItem = comments.filterIsInstance<CommentConfig>().find { it.comment.id == p1.commentId }
        // When no CommentConfig in the adapter has the clicked id, the index is -1, and that value
        // is passed on to toCommentPosition.
        val commentIndex = if (commentItem != null) comments.indexOf(commentItem) else -1
        val loadMorePosition = controller.repository.toCommentPosition(commentIndex)
        controller.commentListTracker.trackLoadMoreClick(p1, loadMorePosition)
        if (p1.jumpNewFrame) {
            if (commentItem != null) {
                // Nothing is emitted if the parent comment is not found in the adapter.
                controller.commentActionSubject.onNext(CommentEvent.CommentDialogEvent(commentItem, true))
            }
        } else {
            val position = p1.position
            val startId = p1.startId
            val commentId = p1.commentId
            val filterSubCommentId = controller.commentListArguments.filterSubCommentId
            val topCommentId = controller.commentListArguments.topCommentId
            val anchorCommentId = controller.commentListArguments.anchorCommentId
            if (MatrixConfig.isApmEnabled()) {
                CommentLinkTracker.markRequest(exposureSession, commentLinkType)
            }
            controller.repository.loadSubComments(startId, commentId, filterSubCommentId, topCommentId, anchorCommentId)
                    .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(controller))
                    .subscribe(SubCommentLoadConsumer(exposureSession, commentLinkType, controller, position),
                            LinkErrorConsumer(exposureSession, commentLinkType, 2))
        }
    }
}
