/*
 * Builds and sends analytics events for a note's comment page, all filled from one
 * CommentDataSource. A private event builder sets the shared note target, page, comment id, action
 * and target, and each public method adds its own index fields. The track methods send at once,
 * while the provide and build methods return an unsent builder for the caller to finish.
 * ReplyPageTracker is another name for this class, and getGoodsId turns a missing goods id into
 * "".
 */
package commenttrack

import com.xingin.entities.comment.external.CommentComponent
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentUserClickEvent
import com.xingin.notebase.entities.notedetail.SubCommentLoadMoreClick
import comment.data.CommentDataSource
import commentmodel.CommentInfo
import commentmodel.CommentRichText
import clicktrack.NoteClickInfo
import trackdata.TrackItem
import tracker.TrackerBuilder
import tracker.TrackerModel
import tracker.noteTypeOf
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.TargetType

/** The events of a note's comment list and of its page, on the note the list is opened for. */
class CommentTracker2(private val data: CommentDataSource) {

    /**
     * Reads noteId, noteType, trackId and source from data on every call, so changes to the data
     * source show up in later events. The target defaults to comment and the comment id to null.
     */
    private fun event(action: NormalizedAction, target: TargetType = TargetType.comment, commentId: String? = null) =
        TrackerBuilder()
            .withNoteTarget { setNoteId(data.noteId); setNoteType(noteTypeOf(data.noteType)); setTrackId(data.trackId) }
            .withPage { setPageInstance(TrackerModel.PageInstance.note_comment_page); setSource(data.source) }
            .withNoteCommentTarget { setCommentId(commentId) }
            .withEvent { setAction(action); setTargetType(target) }

    fun trackCommentImpression(info: CommentImpressionInfo) =
        event(NormalizedAction.impression, commentId = info.commentId).withIndex { setObjectPosition(info.commentPosition) }.track()

    fun trackComponentImpression(component: CommentComponent) =
        event(NormalizedAction.impression).withIndex { setObjectLabel(component.commentComponentType.toString()) }.track()

    fun trackLoadMoreClick(click: SubCommentLoadMoreClick, position: Int) =
        event(NormalizedAction.click, commentId = click.commentId).withIndex { setObjectPosition(position) }.track()

    fun trackMenuShow(click: CommentClickEvent) = event(NormalizedAction.modal_show, commentId = click.commentId).track()

    fun trackLinkClick(click: CommentClickEvent) =
        event(NormalizedAction.click, commentId = click.commentId).withIndex { setObjectLabel(click.jumpLink) }.track()

    fun trackUserClick(click: CommentUserClickEvent) = event(NormalizedAction.click, TargetType.user, click.commentId).track()

    fun trackPostFailed() = event(NormalizedAction.target_submit_attempt).track()

    /**
     * Tags and mentioned user ids are each joined with commas: tags a and b give the label "a,b",
     * and an empty list gives "".
     */
    fun trackCommentPost(comment: CommentInfo, tags: List<CommentRichText>, atUserIds: List<String>) =
        event(NormalizedAction.target_submit_success, commentId = comment.id)
            .withIndex { setObjectLabel(tags.joinToString(",") { it.tag }); setContent(atUserIds.joinToString(",")) }.track()

    /**
     * Page-level events carry the UNRECOGNIZED target type.
     */
    fun onPageView() = event(NormalizedAction.pageview, TargetType.UNRECOGNIZED).track()

    fun onPageEnd() = event(NormalizedAction.page_end, TargetType.UNRECOGNIZED).track()

    fun provideItemTracker(): TrackerBuilder = event(NormalizedAction.impression)

    fun provideListTracker(): TrackerBuilder = event(NormalizedAction.impression, TargetType.UNRECOGNIZED)

    fun buildItemEvent(item: TrackItem): TrackerBuilder =
        event(NormalizedAction.impression, commentId = item.itemId).withIndex { setObjectPosition(item.position); setTrackId(item.trackId) }

    /**
     * This does not go through event, so it carries no page, source, note type or comment fields,
     * only the clicked note's id and position.
     */
    fun buildNoteClickEvent(click: NoteClickInfo): TrackerBuilder =
        TrackerBuilder().withNoteTarget { setNoteId(click.noteId) }.withIndex { setObjectPosition(click.position) }
            .withEvent { setAction(NormalizedAction.click); setTargetType(TargetType.note) }
}

typealias ReplyPageTracker = CommentTracker2

/** The goods a comment links to, "" for none. */
fun getGoodsId(comment: CommentInfo): String = comment.goodsId ?: ""
