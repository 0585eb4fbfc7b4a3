/*
 * Handles a click on a comment's load-more-replies control. A new-frame click finds the matching
 * primary comment among the adapter items and emits an event opening its sub comment page; any
 * other click optionally traces, then asks the repository for more sub comments and hands them, on
 * the main scheduler, to SubCommentLoadedConsumer. Either way it then records a load-more track
 * event.
 */
package comment.actions

import app.comment.event.CommentEvent
import com.uber.autodispose.AutoDispose
import com.xingin.matrix.comment.list.VideoCommentListController
import commentitem.CommentConfig
import commenttrack.CommentTrackHelper
import config.TraceSwitch
import env.AppEnv
import notedetail.SubCommentLoadMoreClick
import request.LoadMoreRequest
import scheduler.MainScheduler
import scope.CommentScope
import trace.TraceErrorConsumer
import tracelog.CommentTracker
import tracetype.TrackEventType

class SubCommentLoadMoreFunction(private val controller: VideoCommentListController) : Function1<@ParameterName(name = "subCommentLoadMoreClick") SubCommentLoadMoreClick, Unit> {

    override fun invoke(click: SubCommentLoadMoreClick) {
        if (click.jumpNewFrame) {
            // Open the sub comment page of the clicked primary comment
            val item = controller.adapter.items.firstOrNull {
                it is CommentConfig && it.comment.id == click.commentId
            } as? CommentConfig
            // No event is sent when no adapter item matches the id.
            if (item != null) {
                controller.commentActionSubject.onNext(CommentEvent.OpenSubCommentPage(item, true))
            }
        } else {
            val eventType = TrackEventType.COMMENT_SUB_LOAD_MORE
            val dialog = controller.dialog
            val currentTimeMillis = System.currentTimeMillis()
            // Joins the dialog's string form, event type and current milliseconds with hyphens, so
            // clicks in different milliseconds get distinct ids.
            val traceId = "$dialog-$eventType-$currentTimeMillis"
            // Tracing runs only while TraceSwitch is enabled; null note type and source become
            // empty strings.
            if (TraceSwitch.isEnabled()) {
                val noteId = controller.commentInfo.noteId
                val noteType = controller.commentInfo.noteType ?: ""
                val noteSource = controller.commentInfo.noteSource ?: ""
                CommentTracker.traceStart(traceId, eventType, noteId, noteType, noteSource, false, AppEnv.snapshot())
            }
            val position = click.position
            val startId = click.startId
            val commentId = click.commentId
            val filterSubCommentId = controller.commentInfo.filterSubCommentId
            val topCommentId = controller.commentInfo.topCommentId
            val anchorCommentId = controller.commentInfo.anchorCommentId
            if (TraceSwitch.isEnabled()) {
                CommentTracker.traceRequest(traceId, eventType)
            }
            controller.repository.loadSubComments(startId, commentId, filterSubCommentId, topCommentId, anchorCommentId)
                .observeOn(MainScheduler.mainThread())
                .`as`(AutoDispose.autoDisposable(controller))
                .subscribe(SubCommentLoadedConsumer(traceId, eventType, controller, position), TraceErrorConsumer(traceId, eventType, 1))
        }
        // Runs after both branches, so a new-frame click is tracked too.
        val items = controller.adapter.items
        val target = controller.adapter.items.firstOrNull {
            it is CommentConfig && it.comment.id == click.commentId
        }
        // With no match the target is null, so indexOf yields -1 unless the list holds null.
        val index = items.indexOf(target)
        val repository = controller.repository
        val scope = CommentScope.COMMENT_PRIMARY
        val clickedCommentId = click.commentId
        controller.repository.commentAt(index)
        // Looked up in the primary scope by the clicked id; only the pair's second element reaches
        // the request.
        val commentPosition = repository.findCommentPosition(null, scope, "", clickedCommentId)
        CommentTrackHelper.trackLoadMore(
            controller.commentInfo,
            LoadMoreRequest(
                click.commentId,
                false,
                controller.repository.commentAt(index),
                primaryCommentPosition = commentPosition.second
            )
        )
    }
}
