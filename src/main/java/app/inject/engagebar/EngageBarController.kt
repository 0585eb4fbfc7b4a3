/*
 * Runs the bottom engagement bar of a note detail page. It binds like, collect and comment counts
 * to the presenter, turns taps on those buttons and on the comment input into actions, and reacts
 * to page events. A NoteFeedHolderEvent must arrive first, because it stores
 * currentNoteFeedHolder, and the click handlers skip their work while that is null. Like and
 * collect taps change the shared NoteFeed in place and rebind the view before any server reply.
 * Collect outcomes pass through handler objects and onNoteCollectChanged. onAttach wires the click
 * streams, the input bar's visibility and layout, and the comment lead and configuration
 * subscriptions.
 */
package app.inject.engagebar

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import accessibility.ViewAccessibility
import apm.EngageTracker
import board.BoardManager
import bus.RxBus
import channel.ChannelType
import collect.NoteDetailConfig
import comment.CommentTracker
import commentevent.BindLikeEvent
import commentevent.CommentEntranceEvent
import commentevent.ShowCommentListEvent
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.engagebar.EngageBarView
import com.xingin.notebase.entities.notedetail.DetailNoteFeedHolder
import config.FeatureFlags
import datahelper.TrackDataHelper
import debug.DebugUtils
import device.DeviceInfo
import entrance.CommentEntranceType
import flags.ConfigChangeEvent
import flags.DeviceFlags
import impression.TrackAction
import impression.TrackEvents
import impression.TrackResult
import javax.inject.Inject
import login.DialogUtils
import lottie.LottieBinder
import mapper.ClickNotifier
import noteaction.ActionEvent
import noteaction.CommentCountChangedEvent
import noteaction.NoteCollectEvent
import noteaction.NoteFeedHolderEvent
import noteaction.NoteLikeEvent
import notecontroller.ActivityRouter
import notecontroller.CollectBtnBase
import notedata.NoteDataProvider
import notedata.NoteFeedSource
import notedata.TrackHelper
import notetype.NoteTypeUtils
import report.CollectBtnTracker
import report.NoteActionType
import runner.ActionHandler
import runner.ActionRunner
import theme.ThemeManager
import tracking.CommentRouteHelper
import viewutils.LifecycleBinder
import viewutils.ViewVisibilityHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Controller for the engage bar; its state below is read and written only from its own click and
 * event callbacks.
 */
class EngageBarController : CollectBtnBase<EngageBarPresenter, EngageBarController, EngageBarLinker>() {

    /**
     * Supplies the collectNote and uncollectNote request streams used by onCollectClick.
     */
    @Inject
    lateinit var noteCollectInterface: TrackHelper
    /**
     * Supplies the like and collect track sources and is told through onNoteCollected when a note
     * is collected.
     */
    @Inject
    lateinit var doubleClickLikeGuideManager: ActivityRouter
    /**
     * Its noteId, noteImage and type are overwritten on every collect attempt; this class writes
     * them but never reads them.
     */
    @Inject
    lateinit var collectNoteInfo: NoteDetailConfig
    /**
     * Emissions are handed to EngageBarEventHandler in onAttach.
     */
    @Inject
    lateinit var collectSuccessTipDismissSubject: fq4.d<Any>
    /**
     * Each emitted lead replaces the input hint text and is kept in bulletCommentLead for the
     * comment route.
     */
    @Inject
    lateinit var commentLeadInfoSubject: fq4.b<BulletCommentLead>
    /**
     * Receives a LOOK_COMMENT report on each comment button tap that gets past the holder check.
     */
    @Inject
    lateinit var noteActionReportInterface: CollectBtnTracker
    /**
     * Tracking context passed to every tracking call; its source field also feeds the comment
     * entrance trackers.
     */
    @Inject
    lateinit var dataHelper: TrackDataHelper
    /**
     * Cast to NoteDataProvider in the like click tracker, which reads the liked state from it
     * rather than from currentNoteFeedHolder.
     */
    @Inject
    lateinit var noteDataInterface: NoteFeedSource

    /**
     * Null until the first NoteFeedHolderEvent; until then every click handler skips its work.
     */
    var currentNoteFeedHolder: DetailNoteFeedHolder? = null
    /**
     * Set true just before a collect request is sent; while it is true, further collect taps
     * return before any state change.
     */
    var collectInProgress = false
    /**
     * Null until commentLeadInfoSubject emits; in that case the comment route sends an empty lead
     * string and no shopping bag.
     */
    var bulletCommentLead: BulletCommentLead? = null

    /**
     * Dispatches page events by type. Unknown events and unknown ActionEvent types are ignored.
     */
    override fun onActionReceived(action: Any) {
        when (action) {
            is NoteFeedHolderEvent -> {
                val noteFeedHolder = action.noteFeedHolder
                // Stored before binding so that later events and clicks work on this same holder.
                currentNoteFeedHolder = noteFeedHolder
                val presenter = presenter
                val noteFeed = noteFeedHolder.noteFeed
                // Preloads both like animations for the current theme; only the like animation
                // gets a loaded callback, which holds the presenter and feed.
                LottieBinder.preload(noteFeed.getSingleLike(ThemeManager.isDarkMode()), LottieLoadedHandler(presenter, noteFeed))
                LottieBinder.preload(noteFeed.getSingleUnlikeLottie(ThemeManager.isDarkMode()), null)
                // Passes false here, while BindLikeEvent and onLikeClick pass true.
                presenter.bindLike(noteFeed, false)
                presenter.bindCollect(noteFeed.collectedCount, noteFeed.collected)
                presenter.bindComment(noteFeed.commentsCount)
                // Counts are narrowed to Int only to build the spoken labels below.
                val likeShowCount = noteFeed.likedCount.toInt()
                val commentShowCount = noteFeed.commentsCount.toInt()
                val collectShowCount = noteFeed.collectedCount.toInt()
                val engageBarView = presenter.view as EngageBarView
                ViewAccessibility.configure(engageBarView.findViewById<TextView>(R.id.inputCommentTV), true, true)
                ViewAccessibility.configure(engageBarView.findViewById<LinearLayout>(R.id.noteLikeLayout), true, true)
                ViewAccessibility.configure(engageBarView.findViewById<LinearLayout>(R.id.noteCollectLayout), true, true)
                ViewAccessibility.configure(engageBarView.findViewById<LinearLayout>(R.id.noteCommentLayout), true, true)
                ViewAccessibility.configure(engageBarView.findViewById<TextView>(R.id.noteLikeTV), false, true)
                ViewAccessibility.configure(engageBarView.findViewById<TextView>(R.id.noteCollectTV), false, true)
                ViewAccessibility.configure(engageBarView.findViewById<TextView>(R.id.noteCommentTV), false, true)
                // The prefix is added only when the note is already liked or collected. With liked
                // false and 12 likes, the like layout is described as the bare label followed by
                // 12.
                val likePrefixLabel: String = (if (noteFeed.liked) "已" else "")
                val collectPrefix = (if (!noteFeed.collected) "" else "已")
                ViewAccessibility.setContentDescription(engageBarView.findViewById<TextView>(R.id.inputCommentTV), "评论输入框 文本栏 轻点两下来编辑，使用转子访问听写错误的字词 ")
                ViewAccessibility.setContentDescription(engageBarView.findViewById<LinearLayout>(R.id.noteLikeLayout), "${likePrefixLabel}点赞 $likeShowCount")
                ViewAccessibility.setContentDescription(engageBarView.findViewById<LinearLayout>(R.id.noteCommentLayout), "评论 $commentShowCount")
                ViewAccessibility.setContentDescription(engageBarView.findViewById<LinearLayout>(R.id.noteCollectLayout), "${collectPrefix}收藏 $collectShowCount")
                // The three layouts are marked as buttons because onAttach attaches the tap
                // handling to them, not to the inner texts.
                ViewAccessibility.markAsButton(engageBarView.findViewById<LinearLayout>(R.id.noteLikeLayout))
                ViewAccessibility.markAsButton(engageBarView.findViewById<LinearLayout>(R.id.noteCollectLayout))
                ViewAccessibility.markAsButton(engageBarView.findViewById<LinearLayout>(R.id.noteCommentLayout))
                return
            }
            is CommentEntranceEvent -> {
                // Entrances from elsewhere on the page use the same handler as the input bar, with
                // isDrawerOpen false.
                onInputCommentClicks(action, false)
                return
            }
            is CommentCountChangedEvent -> {
                // Rebinds from the stored feed's own count and does not read the event. Before a
                // holder exists, the event is dropped.
                val curHolder = currentNoteFeedHolder
                if (curHolder != null) {
                    presenter.bindComment(curHolder.noteFeed.commentsCount)
                    return
                }
                return
            }
            is BindLikeEvent -> {
                // Same pattern as above: rebinds the stored feed, and the event does nothing
                // before a holder arrives.
                val curHolder2 = currentNoteFeedHolder
                if (curHolder2 != null) {
                    presenter.bindLike(curHolder2.noteFeed, true)
                    return
                }
                return
            }
            is ActionEvent -> {
                // String types map to the three button handlers with isDrawerOpen true, which then
                // reaches their tracking calls.
                when (action.type) {
                    "type_like" -> {
                        onLikeClick(true)
                        return
                    }
                    "type_collect" -> {
                        onCollectClick(true)
                        return
                    }
                    "type_comment" -> {
                        onCommentClick(true)
                        return
                    }
                    else -> return
                }
            }
            else -> {}
        }
    }

    /**
     * Local rollback for uncollect: clears the flag, lowers the count by one on the shared feed
     * and rebinds, so a count of 6 shows 5.
     */
    fun undoCollect(feed: NoteFeed) {
        feed.collected = false
        feed.collectedCount -= 1
        presenter.bindCollect(feed.collectedCount, feed.collected)
    }

    /**
     * Run before the collect request so the bar shows the new state at once; for example, 5
     * becomes 6 immediately.
     */
    fun markCollected(feed: NoteFeed) {
        feed.collected = true
        feed.collectedCount += 1
        presenter.bindCollect(feed.collectedCount, feed.collected)
    }

    /**
     * Opens the composer when there are no comments; otherwise asks the page to show the comment
     * list.
     */
    fun onCommentClick(isDrawerOpen: Boolean) {
        val noteFeedHolder = currentNoteFeedHolder ?: return
        val feed = noteFeedHolder.noteFeed
        // A count of 0 routes to the composer with the bottom-button entrance type and empty text,
        // and a count of 3 routes to the list. A LOOK_COMMENT report follows in both cases.
        if (feed.commentsCount <= 0) {
            onInputCommentClicks(
              CommentEntranceEvent(false, CommentEntranceType.COMMENT_ENTRANCE_OF_BOTTOM_BUTTON_IN_IMAGETEXT,
                                   ""), isDrawerOpen)
        } else {
            sendAction(ShowCommentListEvent())
        }
        noteActionReportInterface.reportAction(feed.id, NoteActionType.LOOK_COMMENT)
    }

    fun onCollectClick(isDrawerOpen: Boolean) {
        val noteFeedHolder = currentNoteFeedHolder ?: return
        // The target state is the inverse of the flag at tap time and is captured before the login
        // step, so the callback acts on that state.
        val collected = !noteFeedHolder.noteFeed.collected
        // The first image's URL becomes the noteImage, or an empty string when the note has no
        // images.
        val coverImage = (noteFeedHolder.noteFeed.imageList.getOrNull(0)?.realUrl
                          ?: "")
        // Tracking fires on every tap, before the login step and before the in-progress check.
        CommentRouteHelper.trackCollectClick(noteFeedHolder.noteFeed, dataHelper, collected, doubleClickLikeGuideManager.collectTrackSource, isDrawerOpen = isDrawerOpen)
        DialogUtils.runWithLogin(hostView().context, 2, {
            if (collected) {
                // Ignore repeated taps while a collect request is pending
                if (collectInProgress) return@runWithLogin
                // This config only carries the note id into the request below.
                val noteDetailConfig = NoteDetailConfig(noteArguments().noteId, coverImage)
                collectNoteInfo.noteId = noteArguments().noteId
                collectNoteInfo.noteImage = coverImage
                collectNoteInfo.type = "select board"
                // The flag and the optimistic count change before subscribing, so the bar updates
                // at once and a second tap during the request is ignored.
                collectInProgress = true
                markCollected(noteFeedHolder.noteFeed)
                // The subscription is tied to this controller's lifecycle. Success goes to
                // CollectResultHandler and errors go to CollectErrorHandler, and both get the same
                // feed.
                LifecycleBinder.subscribeInWithError(noteCollectInterface.collectNote(noteDetailConfig.noteId, noteArguments().sourceId()), this, CollectResultHandler(this, noteFeedHolder.noteFeed, isDrawerOpen), CollectErrorHandler(this, noteFeedHolder.noteFeed))
                return@runWithLogin
            }
            // Uncollect is not gated by collectInProgress. It flips the state locally, sends the
            // request and delivers results on the main thread to the FeedAction handlers.
            undoCollect(noteFeedHolder.noteFeed)
            LifecycleBinder.subscribeInWithError(noteCollectInterface.uncollectNote(noteArguments().noteId).o0(AndroidSchedulers.mainThread()), this, FeedActionResultHandler(this, noteFeedHolder.noteFeed, isDrawerOpen), FeedActionErrorHandler(this, noteFeedHolder.noteFeed))
        }, {})
    }

    /**
     * Opens the comment composer page after the login step and tracks the click first.
     */
    fun onInputCommentClicks(it: CommentEntranceEvent, isDrawerOpen: Boolean) {
        val noteFeedHolder = currentNoteFeedHolder ?: return
        DialogUtils.runWithLogin(hostView().context, 3, {
            // Header input bar entrances use the detailed comment-input tracker; every other
            // entrance type uses the generic entrance tracker.
            if (it.type == CommentEntranceType.COMMENT_ENTRANCE_OF_HEADER_INPUTBAR_IN_IMAGETEXT) {
                CommentRouteHelper.trackCommentInputClick(noteFeedHolder.noteFeed, dataHelper, it.autoOpen, isDrawerOpen = isDrawerOpen, extraInfo = it.extraInfo)
            } else {
                CommentTracker.trackEntranceClick(it.type, noteFeedHolder.noteFeed.id, dataHelper.source)
            }
            // The tag is built from this controller's string form and the current time. It is sent
            // as source_page_name and, in debug mode, to the page-open tracker, so the two records
            // can be matched.
            val str = "${this@EngageBarController}-${System.currentTimeMillis()}"
            // The extras carry the note id, type, comment count, draft text and lead info.
            // click_time reads the clock again, so it can differ slightly from the time inside
            // str.
            val push = Routers.build("xhsdiscover://add_comment").setCaller("com/xingin/matrix/notedetail/engagebar/EngageBarController\$onInputCommentClicks\$1\$1#invoke").withLong("click_time", System.currentTimeMillis()).withString("source_id", "note_detail").withString("source_page_name", str).withString("note_id", noteArguments().noteId).withString("note_type", noteFeedHolder.noteFeed.type).withLong("note_comment_count", noteFeedHolder.noteFeed.commentsCount).withString("note_comment_text", it.commentText).withString("comment_lead_long_info", bulletCommentLead?.commentLeadLong ?: "").withBoolean("is_video_note", NoteTypeUtils.isVideoNote(noteFeedHolder.noteFeed.type)).withBoolean("is_need_show_shopping_bag", bulletCommentLead?.showCommentShoppingBag == true).withString("channel_type", ChannelType.NOTE_DETAIL.trackName)
            push.open(hostView().context)
            // Page-open tracking with the session and launch ids happens only in debug mode.
            if (DebugUtils.isDebugMode()) {
                EngageTracker.trackCommentPageOpen(str, noteArguments().noteId, noteFeedHolder.noteFeed.type, noteArguments().sourceId(), DeviceInfo.getSessionId(), DeviceInfo.getLaunchId())
            }
        }, {})
    }

    fun onLikeClick(isDrawerOpen: Boolean) {
        // The toggle is passed to ActionRunner.run with 3. A handler built from the host context
        // is then set and flush is called; when the toggle actually runs depends on ActionRunner.
        ActionRunner.run(null, { val noteFeedHolder = currentNoteFeedHolder
            if (noteFeedHolder != null) {
                val z = !noteFeedHolder.noteFeed.liked
                // The count moves by one toward the new state. Liked false with 10 likes becomes
                // liked true with 11, then the view is rebound and a NoteLikeEvent carries the new
                // state.
                if (z) noteFeedHolder.noteFeed.likedCount += 1 else noteFeedHolder.noteFeed.likedCount -= 1
                noteFeedHolder.noteFeed.liked = z
                presenter.bindLike(noteFeedHolder.noteFeed, true)
                sendAction(NoteLikeEvent(z, false, false, isDrawerOpen))
            }
        }, 3)
        // The handler is replaced on every tap, after the action has been handed to run.
        ActionRunner.handler = ActionHandler(hostView().context, 1)
        ActionRunner.flush()
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        val presenter = presenter
        val engageBarView = presenter.view as EngageBarView
        // Count texts are made bold once, when the controller attaches.
        engageBarView.findViewById<TextView>(R.id.noteLikeTV).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        engageBarView.findViewById<TextView>(R.id.noteCollectTV).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        engageBarView.findViewById<TextView>(R.id.noteCommentTV).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Input bar taps pass through ClickNotifier with the presenter and 10, then reach
        // onInputCommentClicks with isDrawerOpen false.
        LifecycleBinder.subscribeIn(LifecycleBinder.clicks(engageBarView.findViewById<TextView>(R.id.inputCommentTV)).g0(ClickNotifier(presenter, 10)), this) { onInputCommentClicks(it, false) }
        LifecycleBinder.subscribeIn(TrackEvents.withTrackData(TrackEvents.clicks(presenter.getNoteLikeLayout()), TrackAction.CLICK) {
            // Tracking point id depends on whether the note is already liked
            val i = if ((noteDataInterface as NoteDataProvider).getNoteFeed().liked) 2657 else 2656
            val notedetailfeed = (noteDataInterface as NoteDataProvider).getNoteFeed()
            // The tracked event carries the inverse of the provider's current liked state as the
            // intended action.
            val flag1 = !(noteDataInterface as NoteDataProvider).getNoteFeed().liked
            val notelikeevent = NoteLikeEvent(flag1, false, false)
            TrackResult(i, CommentRouteHelper.likeTrackData(notedetailfeed, dataHelper, notelikeevent, doubleClickLikeGuideManager.likeTrackSource))
        }, this) { onLikeClick(false) }
        LifecycleBinder.subscribeIn(TrackEvents.withTrackData(TrackEvents.clicks(engageBarView.findViewById<LinearLayout>(R.id.noteCollectLayout)), TrackAction.CLICK) {
            // Without a holder, the collect tracker returns TrackResult(false, 0).
            currentNoteFeedHolder?.let { CommentRouteHelper.collectTrackData(it.noteFeed, dataHelper, doubleClickLikeGuideManager.collectTrackSource) } ?: TrackResult(false, 0)
        }, this) { onCollectClick(false) }
        // Comment taps have no tracking wrapper because onCommentClick sends its own report.
        LifecycleBinder.subscribeIn(LifecycleBinder.clicks(engageBarView.findViewById<LinearLayout>(R.id.noteCommentLayout)), this) { onCommentClick(false) }
        LifecycleBinder.subscribeIn(collectSuccessTipDismissSubject, this, EngageBarEventHandler(this))
        // The impression call is wrapped in a lambda so that showIf can run it for the input view.
        val trackInputImpression = {
            CommentTracker.trackEntranceImpression(CommentEntranceType.COMMENT_ENTRANCE_OF_BOTTOM_INPUTBAR_IN_IMAGETEXT, noteArguments().noteId, dataHelper.source, "")
        }
        val inputBarHidden = FeatureFlags.isInputBarHidden()
        // When the flag hides the input bar, the comment and collect layouts are hidden with it,
        // which leaves only the like layout visible.
        val showInputBar = !inputBarHidden
        ViewVisibilityHelper.showIf(engageBarView.findViewById<TextView>(R.id.inputCommentTV), showInputBar) { trackInputImpression() }
        ViewVisibilityHelper.showIf(engageBarView.findViewById<LinearLayout>(R.id.noteCommentLayout), showInputBar, null)
        ViewVisibilityHelper.showIf(engageBarView.findViewById<LinearLayout>(R.id.noteCollectLayout), showInputBar, null)
        if (inputBarHidden) {
            // Without the input bar, pin the like button to the end of the bar
            val set = ConstraintSet()
            set.clone(engageBarView.findViewById<EngageBarView>(R.id.engageBarLayout))
            set.clear(R.id.noteLikeLayout, ConstraintSet.START)
            set.clear(R.id.noteLikeLayout, ConstraintSet.END)
            // The 15dp margin is converted with the system display metrics, so at density 3 it
            // becomes 45 px.
            set.connect(R.id.noteLikeLayout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt())
            set.applyTo(engageBarView.findViewById<EngageBarView>(R.id.engageBarLayout))
        }
        // Each lead swaps the input hint to its short text and is kept for the long text and
        // shopping bag extras of the comment route.
        LifecycleBinder.subscribeIn(commentLeadInfoSubject, this) {
            (presenter.view as EngageBarView).findViewById<TextView>(R.id.inputCommentTV).text = it.commentLeadShort
            bulletCommentLead = it
        }
        // Configuration change events are observed only when DeviceFlags is enabled, and they are
        // delivered on the main thread to ActivityChangeHandler.
        if (DeviceFlags.isEnabled) {
            LifecycleBinder.subscribeIn(RxBus.observe(ConfigChangeEvent::class.java).o0(AndroidSchedulers.mainThread()), this, ActivityChangeHandler(this))
        }
    }

    companion object {
        @JvmStatic
        fun onNoteCollectChanged(controller: EngageBarController, feed: NoteFeed, collectedFlag: Boolean, isDrawerOpen: Boolean) {
            CommentRouteHelper.trackCollect(feed, controller.dataHelper, collectedFlag, controller.doubleClickLikeGuideManager.collectTrackSource, isDrawerOpen)
            controller.sendAction(NoteCollectEvent(feed.collected, isDrawerOpen))
            // On collect, the guide manager is notified. On uncollect, the signed-in user's
            // collected count drops by one, so 20 becomes 19, and the board update is skipped when
            // the instance or its service is null.
            if (collectedFlag) {
                controller.doubleClickLikeGuideManager.onNoteCollected(feed)
            } else {
                val s = AccountManager.getUserInfo()
                s.collectedNotesNum -= 1
                BoardManager.instance?.getBoardService()?.sendBoardUpdateEvent(feed.id)
            }
        }
    }
}
