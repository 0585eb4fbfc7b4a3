/*
 * Drives the comment button. It reacts to events on the shared action stream and to clicks, keeps
 * the latest note holder and comment lead, and then either opens the comment input route or asks
 * for the comment list. Until a NoteFeedHolderEvent arrives, noteFeedHolder is null, so entrance
 * and count events do nothing. onAttach reads presenter.view and commentLeadInfoSubject, so the
 * lateinit fields must be set before it runs.
 */
package app.notedetail.comment

import android.os.Bundle
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.notebase.entities.notedetail.DetailNoteFeedHolder
import commentevent.CommentEntranceEvent
import commentevent.ShowCommentListEvent
import commenttrack.CommentTracker
import detailaction.ActionEvent
import detailaction.CommentCountChangedEvent
import detailaction.NoteFeedHolderEvent
import engagebar.CollectBtnBase
import linkerdata.CommentBtnData
import login.LoginHelper
import noteaction.CollectBtnTracker
import noteaction.NoteActionType
import notedetailtype.CommentEntranceType
import noteroute.CommentRouteHelper
import notetype.NoteTypeUtils
import rxsubject.ObservableSubject
import rxutils.RxUtils
import trackpage.PageTrackName
import tracking.TrackDataHelper

class CommentBtnController : CollectBtnBase<CommentBtnPresenter, CommentBtnController, CommentBtnData>() {

    lateinit var commentLeadInfoSubject: ObservableSubject<BulletCommentLead>

    lateinit var noteActionReportInterface: CollectBtnTracker

    lateinit var dataHelper: TrackDataHelper

    /**
     * Holds the last value from commentLeadInfoSubject. While it is null, the route gets an empty
     * lead string and the shopping bag flag is false.
     */
    private var commentLead: BulletCommentLead? = null

    /**
     * Only NoteFeedHolderEvent sets this. Every other path reads the note id, type and count from
     * it.
     */
    private var noteFeedHolder: DetailNoteFeedHolder? = null

    override fun onAction(action: Any) {
        when (action) {
            is NoteFeedHolderEvent -> {
                noteFeedHolder = action.noteFeedHolder
                // A count of 0 or less makes the presenter show the comment label instead of a
                // number.
                this.presenter.setCommentCount(noteFeedHolder!!.noteFeed.commentsCount)
            }
            is CommentEntranceEvent -> {
                openCommentInput(action, false)
            }
            is CommentCountChangedEvent -> {
                if (noteFeedHolder != null) {
                    // The new count is read again from the stored holder, not from the event, so
                    // the display follows whatever commentsCount the holder's noteFeed has at this
                    // moment.
                    this.presenter.setCommentCount(noteFeedHolder!!.noteFeed.commentsCount)
                }
            }
            is ActionEvent -> {
                if (action.type == "type_comment") {
                    // Only the "type_comment" action opens the entrance here, and it asks for the
                    // soft keyboard. Button clicks do not.
                    handleCommentEntrance(true)
                }
            }
        }
    }

    /**
     * Picks the path from the stored comment count. For example, a count of 0 opens the input page
     * through a bottom-button entrance event, while a count of 5 sends ShowCommentListEvent. Both
     * cases report LOOK_COMMENT, and with no holder nothing is reported.
     */
    private fun handleCommentEntrance(showSoftInput: Boolean) {
        noteFeedHolder?.let { holder ->
            if (holder.noteFeed.commentsCount <= 0) {
                openCommentInput(CommentEntranceEvent(false, CommentEntranceType.COMMENT_ENTRANCE_OF_BOTTOM_BUTTON_IN_IMAGETEXT, ""), showSoftInput)
            } else {
                sendAction(ShowCommentListEvent())
            }
            noteActionReportInterface.trackNoteAction(holder.noteFeed.id, NoteActionType.LOOK_COMMENT)
        }
    }

    private fun openCommentInput(event: CommentEntranceEvent, showSoftInput: Boolean) {
        // Without a note holder there is nothing to comment on, so the login check is skipped
        // entirely.
        val holder = noteFeedHolder ?: return
        // The first callback runs when the check passes, the second one does nothing
        LoginHelper.checkLogin(contextProvider.context, 3, {
            // The header input bar type opens the input page through CommentRouteHelper. Every
            // other type is only tracked as an entry. In both cases the add_comment route below
            // still opens.
            when (event.type) {
                CommentEntranceType.COMMENT_ENTRANCE_OF_HEADER_INPUTBAR_IN_IMAGETEXT -> {
                    CommentRouteHelper.openCommentInputPage(holder.noteFeed, dataHelper, event.fromBottom, source = event.source, showSoftInput = showSoftInput)
                }
                else -> {
                    CommentTracker.trackCommentEntry(event.type, holder.noteFeed.id, dataHelper.source)
                }
            }

            // Without a lead, or without commentLeadLong, the route receives an empty string.
            val lead = commentLead?.commentLeadLong ?: ""
            Routers.build("xhsdiscover://add_comment")
                .setCaller("com/xingin/matrix/notedetail/engagebar/cmt/CommentBtnController\$onInputCommentClicks\$1\$1#invoke")
                .withLong("click_time", System.currentTimeMillis())
                .withString("source_id", "note_detail")
                .withString("note_id", noteInfo.noteId)
                .withString("note_type", holder.noteFeed.type)
                .withLong("note_comment_count", holder.noteFeed.commentsCount)
                .withString("note_comment_text", event.commentText)
                .withString("comment_lead_long_info", lead)
                .withBoolean("is_video_note", NoteTypeUtils.isVideoNote(holder.noteFeed.type))
                .withBoolean("is_need_show_shopping_bag", commentLead?.showCommentShoppingBag == true)
                .withString("channel_type", PageTrackName.NOTE_DETAIL.getTrackName())
                .open(contextProvider.context)
        }, {})
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        // A click anywhere on the button view goes through the same count-based choice as the
        // "type_comment" action, but with showSoftInput false.
        RxUtils.subscribeWithScope(RxUtils.clicks(presenter.view), this) {
            handleCommentEntrance(false)
        }

        // Keeps only the latest lead. It is read when the add_comment route is built.
        RxUtils.subscribeWithScope(commentLeadInfoSubject, this) { commentLead = it }
    }
}
