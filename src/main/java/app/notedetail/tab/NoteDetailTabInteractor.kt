/*
 * Drives the two-tab header, with comments at index 0 and likes-plus-collects at index 1, above
 * the comment pager in note detail. Tab-to-pager wiring waits for both the first presenter
 * lifecycle event and a ViewCreatedEvent, in either order, and initView runs once both flags are
 * set. Note actions feed the counts: NoteFeedHolderEvent sets the starting totals and binds, like
 * and collect events shift the total by one, and comment changes rebind from the stored holder.
 * The header is shown only when the note's author is the current account. Otherwise it is hidden
 * and noteFeedHolder stays unset, which blocks impression tracking and comment rebinds.
 */
package app.notedetail.tab

import android.os.Bundle
import bindings.lifecycleEvents
import com.xingin.account.AccountManager
import com.xingin.matrix.comment.R
import com.xingin.matrix.notedetail.notewithcomment.commentcontainer.NoteDetailCommentContainerView
import com.xingin.matrix.widgets.NewTabLayout
import com.xingin.notebase.entities.notedetail.DetailNoteFeedHolder
import com.xingin.utils.core.ResourceUtils
import com.xingin.utils.core.UiThreadUtils
import ktx.hide
import ktx.show
import ktx.subscribeWithErrorHandler
import ktx.subscribeWithScope
import notedetailbase.NoteDetailBaseController
import noteevents.CollectEvent
import noteevents.CommentCountChangedEvent
import noteevents.ImpressionEvent
import noteevents.LikeEvent
import noteevents.NoteFeedHolderEvent
import noteevents.ViewCreatedEvent
import tracking.NoteDetailTabTracker
import trackutils.NoteSourceMapper
import viewutils.ScrollUtils

class NoteDetailTabInteractor : NoteDetailBaseController<NoteDetailTabPresenter, NoteDetailTabInteractor, NoteDetailTabRouter>() {

    /**
     * Set only by bindNoteFeed for the user's own notes; while null, impressions are not tracked
     * and comment changes are ignored.
     */
    var noteFeedHolder: DetailNoteFeedHolder? = null

    var impressionTracked = false

    /**
     * Starts as likedCount + collectedCount, then moves by ±1 per event; for example, 10 becomes
     * 11 on a like and 10 again on an unlike.
     */
    var likeAndCollectCount = 0L

    var commentCount = 0L

    var viewCreated = false

    var attached = false

    /**
     * -1 means no selection has been tracked yet, so the first SELECTED event, even at position 0,
     * is reported.
     */
    var selectedTabIndex = -1

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Only the first lifecycle event counts; initView still returns early until viewCreated is
        // also true.
        presenter.lifecycleEvents().take(1).subscribeWithScope(this) {
            attached = true
            initView()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun handleNoteAction(action: Any) {
        when (action) {
            is NoteFeedHolderEvent -> {
                // Binding waits for the presenter's next lifecycle event, so the view exists
                // before it is shown or hidden.
                presenter.lifecycleEvents().take(1).subscribeWithScope(this) {
                    likeAndCollectCount = action.noteFeedHolder.noteFeed.likedCount + action.noteFeedHolder.noteFeed.collectedCount
                    bindNoteFeed(action.noteFeedHolder, firstLoad = true)
                }
            }
            is CommentCountChangedEvent -> {
                // commentCount is reread from the stored holder's commentsCount.
                noteFeedHolder?.let { bindNoteFeed(it, firstLoad = false) }
            }
            is LikeEvent -> {
                likeAndCollectCount += if (action.isLike) 1 else -1
                updateTabTitles()
            }
            is CollectEvent -> {
                likeAndCollectCount += if (action.isCollect) 1 else -1
                updateTabTitles()
            }
            is ViewCreatedEvent -> {
                viewCreated = true
                initView()
            }
        }
    }

    override fun trackImpression(action: Any) {
        // Requires an ImpressionEvent, no earlier impression, and a passing visibility check at
        // 1.0f; a hidden tab also has no holder, so it is never tracked.
        if (action is ImpressionEvent && !impressionTracked && ScrollUtils.isViewVisible(presenter.view, 1.0f)) {
            if (noteFeedHolder != null) {
                // The Long total is narrowed with toInt for the tracker.
                NoteDetailTabTracker.trackTabImpression(likeAndCollectCount.toInt(), NoteSourceMapper.toTrackSource(noteArguments().source), true)
                impressionTracked = true
            }
        }
    }

    fun bindNoteFeed(feedHolder: DetailNoteFeedHolder, firstLoad: Boolean) {
        val isSelf = AccountManager.isMe(feedHolder.noteFeed.user.id)
        // For another user's note the view is hidden and the holder, counts and tab subscription
        // are left unchanged.
        if (!isSelf) {
            // 对于非self笔记，此tab为空
            presenter.view.hide()
            return
        }

        noteFeedHolder = feedHolder
        commentCount = feedHolder.noteFeed.commentsCount.toLong()

        updateTabTitles()

        (presenter.view).findViewById<NewTabLayout>(R.id.matrix_note_detail_tab_layout).selects.subscribeWithErrorHandler(this,
            {
                if (it.state == NewTabLayout.TabState.SELECTED
                    && selectedTabIndex != it.position
                ) {
                    selectedTabIndex = it.position
                    NoteDetailTabTracker.trackTabClick(if (selectedTabIndex == 0) commentCount.toInt() else likeAndCollectCount.toInt(),
                        selectedTabIndex, it.isFromUser, NoteSourceMapper.toTrackSource(noteArguments().source), true)
                }
            }, IgnoreErrorHandler)
        // Opening with an anchor user jumps both the tab layout and the pager to tab 1, but only
        // on the first load.
        if (firstLoad && (noteArguments().anchorUserId.isNotEmpty())) {
            (presenter.view).findViewById<NewTabLayout>(R.id.matrix_note_detail_tab_layout).selectTab(1)
            (presenter.view).rootView.findViewById<NoteDetailCommentContainerView>(R.id.matrix_comment_and_agree_viewpager).getRealViewPager2()
                .setCurrentItem(1)
        }
        presenter.view.show()
        // The view is shown now and again after 100 ms.
        UiThreadUtils.postDelayed(100L, Runnable {
            presenter.view.show()
        })
    }

    fun updateTabTitles() {
        // A count of zero or below passes an empty string instead of a number, and the formatted
        // title is trimmed; for example, commentCount 0 gives the title built from "".
        val commentTabTitle = ResourceUtils.getString(R.string.matrix_comment_tab_title,
            if (commentCount > 0) commentCount.toString() else "")
            .trim().toString()
        val agreeAndLikeTabTitle = ResourceUtils.getString(R.string.matrix_agree_and_follow,
            if (likeAndCollectCount > 0) likeAndCollectCount.toString() else "")
            .trim().toString()
        // The 0L and 1L keys are dropped, and only the list order fixes which title goes to which
        // tab.
        val tabs = listOf(0L to commentTabTitle, 1L to agreeAndLikeTabTitle).map {
            NewTabLayout.TabItem(it.second)
        }
        // Titles are applied by UpdateTabItemsAction on presenter lifecycle events, scoped to the
        // presenter.
        presenter.lifecycleEvents().subscribeWithScope(presenter, UpdateTabItemsAction(presenter, tabs))
    }

    /**
     * 初始化viewpager
     */
    fun initView() {
        // Both the attach and the view-created signal must have arrived, whichever comes last.
        if (!attached || !viewCreated) {
            return
        }
        // Matches bindNoteFeed: an anchor user selects tab 1, otherwise tab 0.
        val initSelectTab = if (noteArguments().anchorUserId.isEmpty()) 0 else 1
        val viewPager = (presenter.view).rootView.findViewById<NoteDetailCommentContainerView>(R.id.matrix_comment_and_agree_viewpager)
            .getRealViewPager2()
        val tabLayout = (presenter.view).findViewById<NewTabLayout>(R.id.matrix_note_detail_tab_layout)
        tabLayout.itemAnimator = null
        // This subscription is tied to the interactor's lifecycle.
        tabLayout.selects.subscribeWithScope(this, TabPagerSyncAction(viewPager))
        NewTabLayout.NewTabLayoutMediator.attach(tabLayout, viewPager)
        // Posting runs the initial selection later on the UI thread, after the mediator has linked
        // the tabs to the pager.
        presenter.view.post(SelectInitialTabAction(presenter, initSelectTab, viewPager))
    }
}
