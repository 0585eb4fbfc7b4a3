/*
 * Shows a note's comment list as a bottom sheet and serves as the dependency object its
 * comment-list unit and share layer are built from. The constructor's note, source, context
 * wrapper and track helper, plus streams and a reply store created per dialog, are handed out
 * through the override getters. Those values are fixed for the dialog's life. onCreate builds the
 * unit, then show and dismiss attach and detach it around a SHOW and DISMISS event.
 */
package com.xingin.matrix.comment.list

import android.os.Bundle
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import app.comment.event.CommentEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.AtUserInfo
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.comment.event.CommentEventType
import com.xingin.matrix.comment.model.entities.CommentInfo
import comment.actions.VideoCommentListBuilder
import comment.actions.VideoCommentListLinker
import comment.store.CommentReplyStore
import goods.CommentGoodsData
import like.CommentLikeEvent
import notedata.NoteFeedSource
import share.ShareEvent
import sharecomment.ShareCommentBuilder
import trackdata.TrackDataHelper
import wrapper.ContextWrapper

/**
 * The comment panel of a video note, as the note-detail page opens it from the video's comment
 * button: the note's comments (from source) over the video. The panel's unit attaches while it
 * shows, and hears when it shows and hides; a comment shared from it gets its share layer here.
 */
class VideoCommentListDialog(
    private val contextWrapper: ContextWrapper,
    private val note: NoteFeed,
    private val source: String,
    private val trackDataHelper: TrackDataHelper
) : BottomSheetDialog(contextWrapper.activity), VideoCommentListBuilder.Dependency, ShareCommentBuilder.ComponentDependencies {

    /**
     * source fills both the note source and the source slots. The count is the note's
     * commentsCount at construction time, so it can fall behind later changes.
     */
    private val info = CommentInfo(note.id, note.type, source, source, commentCount = note.commentsCount)
    /**
     * Uses the uptime clock, the same one as the show and dismiss events. For example, an openedAt
     * of 1000 and a show at 1250 puts the panel's opening 250 ms after construction.
     */
    private val openedAt = SystemClock.uptimeMillis()
    private val likes = fq4.d<CommentLikeEvent>()
    private val stickyTops = fq4.d<Triple<Int, Boolean, Int>>()
    private val shares = fq4.d<ShareEvent>()
    private val pickedGoods = fq4.b<CommentGoodsData>()
    private val atUsers = fq4.d<AtUserInfo>()
    private val actions = fq4.d<CommentEvent>()
    private val store = CommentReplyStore()
    private lateinit var linker: VideoCommentListLinker

    override fun getCommentInfo(): CommentInfo = info
    override fun provideContextWrapper(): ContextWrapper = contextWrapper
    override fun getCommentLikeSubject(): fq4.d<CommentLikeEvent> = likes
    override fun getStickyTopSubject(): fq4.d<Triple<Int, Boolean, Int>> = stickyTops
    override fun getShareSubject(): fq4.d<ShareEvent> = shares
    override fun getPageResultSubject(): fq4.b<CommentGoodsData> = pickedGoods
    override fun getAtUserSubject(): fq4.d<AtUserInfo> = atUsers
    override fun getCommentActionSubject(): fq4.h_2<CommentEvent> = actions
    override fun getNoteTimestamp(): Long = openedAt
    override fun getNoteFeed(): NoteFeed = note
    override fun activity(): XhsActivity = contextWrapper.activity
    override fun dialog(): AppCompatDialog = this
    override fun getCommentLoader(): CommentReplyStore = store
    override fun provideTrackDataHelper(): TrackDataHelper = trackDataHelper
    /**
     * Each call returns a new wrapper, but every wrapper hands back the same note this dialog was
     * built with.
     */
    override fun provideService(): NoteFeedSource = object : NoteFeedSource { override fun getNoteFeed() = note }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // linker is lateinit, so the show and dismiss listeners below depend on this line having
        // run first. The FrameLayout is a parent created only for building.
        linker = VideoCommentListBuilder(this).build(FrameLayout(context), null)
        setContentView(linker.view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // SHOW is passed after dispatchAttach, and on dismiss DISMISS is passed before
        // dispatchDetach. Both events therefore reach the unit while it is attached.
        setOnShowListener {
            linker.dispatchAttach(null)
            actions.a(CommentEvent.CommentTypeEvent(CommentEventType.SHOW, SystemClock.uptimeMillis()))
        }
        setOnDismissListener {
            actions.a(CommentEvent.CommentTypeEvent(CommentEventType.DISMISS, SystemClock.uptimeMillis()))
            linker.dispatchDetach()
        }
    }
}
