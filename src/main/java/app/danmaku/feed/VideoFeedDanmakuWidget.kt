/*
 * Drives the danmaku overlay of one feed video item by binding a set of event streams to the
 * presenter in onAttach. The update stream sets the current note and position and clears the view
 * when a fresh note arrives. Widget commands must deliver ContextReady before RepoLoaded, because
 * RepoLoaded does nothing until a danmaku context is stored. Incoming events (start, stop, seek,
 * activity, visibility) and playback relays change what the presenter shows, and playback relays
 * are turned back into start and stop events on danmakuInBehavior. Outgoing actions from the view
 * drive impression tracking, the report and delete panel and activity image loading. onDetach
 * resets and then releases the presenter.
 */
package app.danmaku.feed

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import abtest.ExperimentHolder
import autotrack.AutoTracker
import callbacks.ReportClickConsumer
import clickfilters.ReportClickFilter
import config.PlayerConfig

import com.google.gson.reflect.TypeToken
import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.redview.dialog.DMCAlertDialogBuilder
import com.xingin.redview.extension.fetchBitmap
import com.xingin.xhs.pay.lib.ActivityStyleApplier
import com.xingin.xhstheme.utils.TextDrawable

import danmakutrack.DanmakuTargetBuilder
import danmakutrack.DeleteClickEventBuilder
import danmakutrack.DeleteIndexBuilder
import danmakutrack.ImpressionEventBuilder
import danmakutrack.IndexBuilder
import danmakutrack.NoteTargetBuilder
import danmakutrack.PageBuilder
import deletefilters.DeleteClickFilter
import detail.DataHelper
import dialogs.ConfirmDeleteListener
import danmaku2.DanmakuAction
import danmaku2.DanmakuCommand
import danmaku2.DanmakuEvent
import executor.BackgroundExecutor
import framework.BaseController
import handlers.DeleteClickConsumer
import handlers.ReportDanmakuMapper
import host.ContextWrapper
import impression.DanmakuImpressionTask
import itemfilters.DanmakuItemFilter
import listeners.CancelListener
import littleview.LittleViewEvent
import logging.Logger
import login.LoginValidator
import mappers.DeleteDanmakuMapper

import java.lang.reflect.Type
import java.util.UUID

import master.flame.danmaku.ui.widget.DanmakuView

import page.PageIntent
import parser.VideoFeedDanmakuDataSource
import parser.VideoFeedDanmakuParser
import player.VideoPlayState
import predicates.VisibilityFilter
import res.ResourceUtils
import screenchange.ScreenChangeListener
import settings.DanmakuSettings
import slide.SlideEvent
import tracker.TrackerBuilder
import trackutil.DanmakuTrackUtils
import ui.ViewUtils
import utils.LifecycleBinder
import utils.ViewExtensions
import behavior.CommentRelay
import viewtrack.TrackType
import viewtrack.ViewTracker
import videostatus.ItemVisibilityState
import io.reactivex.internal.functions.Functions

class VideoFeedDanmakuWidget : BaseController<DanmakuPresenter, VideoFeedDanmakuWidget, DanmakuController>() {
    /**
     * Each item carries a position supplier, the note and a previous feed value; a null third
     * value causes a full view reset.
     */
    lateinit var updateObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
    lateinit var littleViewObservable: fq4.h_2<LittleViewEvent>
    lateinit var contextWrapper: ContextWrapper
    lateinit var danmakuInBehavior: fq4.b<DanmakuEvent>
    lateinit var danmakuOutBehavior: fq4.b<DanmakuAction>
    lateinit var dataHelper: DataHelper
    lateinit var screenChangeListener: ScreenChangeListener
    lateinit var danmakuWidgetEvent: fq4.b<DanmakuCommand>
    lateinit var isPlayerPlaying: () -> Boolean
    lateinit var videoNoteBehavior: fq4.b<CommentRelay>
    lateinit var slideTimeSubject: fq4.h_2<SlideEvent>
    lateinit var itemVisibilityStateSubject: fq4.h_2<Pair<Int, ItemVisibilityState>>
    lateinit var danmakuSettings: DanmakuSettings
    lateinit var analyticsTracker: PageIntent
    /**
     * An empty NoteFeed until the first update arrives, so tracking before then uses a blank note.
     */
    var currentNote: NoteFeed = NoteFeed()
    /**
     * Replaced on every update; read again at each use, so tracking uses the position current at
     * that moment.
     */
    var positionSupplier: () -> Int = NoIndexSupplier
    /**
     * Stored by ContextReady; while null, RepoLoaded is ignored entirely.
     */
    var danmakuContext: ru4.d? = null
    /**
     * Read as the delete permission each time the report panel opens.
     */
    var isDanmakuEnabled: Boolean = false
    /**
     * Set true on the first RepoLoaded that finds a context and never cleared here; until then
     * DelayedVisibility events are dropped, not queued.
     */
    var isDanmakuLoaded: Boolean = false
    /**
     * Kept in step with StartEvent and StopEvent so a delayed visibility change keeps the paused
     * state.
     */
    var isPaused: Boolean = false
    /**
     * Read on RepoLoaded: when true, danmaku are loaded but not turned on.
     */
    var isDanmakuBlocked: Boolean = false

    override fun onAttach(savedViewState: Bundle?) {
        super.onAttach(savedViewState)

        LifecycleBinder.bind(updateObservable, this) { (willBeMain, feed, previousFeed) ->
            positionSupplier = willBeMain
            currentNote = feed
            // The view is cleared, released and the presenter reset, in that order, so danmaku of
            // the old note don't stay on screen.
            if (previousFeed == null) {
                val presenter = presenter
                presenter.view.clearDanmakus()
                Logger.log("RedVideo_video_release_track_apm", "VideoFeedDanmakuWidgetOriginalPresenter.releaseCurrentDanmakuView() ")
                presenter.view.releaseView()
                this.presenter.resetDanmaku()
            }
        }

        LifecycleBinder.bind(littleViewObservable, this, LittleViewObserver(this))

        LifecycleBinder.bind(danmakuWidgetEvent, this) { event ->
            when (event) {
                is DanmakuCommand.ContextReady -> {
                    // The context is kept both here and on the presenter; RepoLoaded checks each
                    // copy.
                    danmakuContext = event.danmakuContext
                    val presenter = presenter
                    val activity = contextWrapper.getActivity()
                    // Falls back to 60 fps when there is no activity or display.
                    val refreshRate = activity?.windowManager?.defaultDisplay?.refreshRate ?: 60f
                    val playing = isPlayerPlaying
                    val outBehavior = danmakuOutBehavior
                    presenter.danmakuContext = event.danmakuContext
                    presenter.targetFps = refreshRate
                    // Frame time in ms is subtracted from the rate, e.g. 60 fps gives 60 - 16.67 =
                    // 43.33 and 120 fps gives 120 - 8.33 = 111.67.
                    presenter.slowFrameThreshold = refreshRate - 1000 / refreshRate
                    // The callback and the click listener below both emit into danmakuOutBehavior,
                    // which the fourth binding consumes.
                    presenter.view.setCallback(DanmakuViewCallback(playing, presenter, outBehavior))
                    val view: DanmakuView = presenter.view
                    view.setOnDanmakuClickListener(DanmakuClickListener(outBehavior))
                    view.g.f = true
                    presenter.view.frameSyncEnabled = PlayerConfig.isFrameSyncEnabled()
                    // Set after the callback, listener and frame sync are in place.
                    presenter.view.initialized = true
                }
                is DanmakuCommand.RepoLoaded -> {
                    val context = danmakuContext
                    // Without a context the whole load is skipped: neither isDanmakuEnabled nor
                    // isDanmakuLoaded changes.
                    if (context != null) {
                        // Whether the user may delete danmaku here: it decides whether the delete
                        // button appears in the report panel.
                        isDanmakuEnabled = event.canDelete
                        val presenter = presenter
                        val note = currentNote
                        val danmakuRepo = event.danmakuRepo
                        val timeoutMillis = event.timeoutMillis
                        val blocked = isDanmakuBlocked
                        val presenterContext = presenter.danmakuContext
                        if (presenterContext != null) {
                            // A missing repo or info list is counted as 0 items.
                            presenter.trackDanmakuLoad(note.id, danmakuRepo?.infos?.size ?: 0)
                            // Items from the previous load are dropped before the new parser is
                            // prepared.
                            presenter.loadedItems.clear()
                            // A new parser is built for each load, wrapping this repo, and
                            // prepared with the presenter's context.
                            val parser = VideoFeedDanmakuParser()
                            parser.a = VideoFeedDanmakuDataSource(danmakuRepo)
                            presenter.parser = parser
                            presenter.view.prepareDanmaku(presenter.parser, presenterContext)
                            // Frames are counted from here under the note's id and its place in
                            // the feed (from 1), and reported when the danmaku are released.
                            presenter.resetDropFps(note.id, positionSupplier() + 1)
                            // Danmaku turn on only when not blocked and the account setting is on;
                            // e.g. blocked=false with the setting on gives true. Paused is passed
                            // as false here.
                            presenter.updateDanmakuState(!blocked && AccountManager.getUserInfo().isDanmakuOpened, timeoutMillis, false)
                        }
                        // Set even if the presenter had no context, so later DelayedVisibility
                        // events are applied.
                        if (!isDanmakuLoaded) { isDanmakuLoaded = true }
                    }
                }
                else -> Unit
            }
        }

        LifecycleBinder.bind(danmakuInBehavior, this) { action ->
            when (action) {
                is DanmakuEvent.DelayedVisibility -> {
                    if (isDanmakuLoaded) {
                        val presenter = presenter
                        // The current paused flag is passed so a delayed show doesn't resume a
                        // paused overlay.
                        presenter.updateDanmakuState(action.enabled, action.delayMillis, isPaused)
                    }
                }
                is DanmakuEvent.StartEvent -> {
                    val presenter = presenter
                    // An unprepared view is left alone, but isPaused is still cleared below.
                    if (presenter.view.isDanmakuPrepared()) {
                        // Resume drawing, or restart the view when it has no draw handler
                        val view: DanmakuView = presenter.view
                        if (view.c != null && view.c.f) {
                            view.r = 0
                            (view.c as Handler).post(view.s)
                        } else if (view.c == null) {
                            view.p()
                            view.o()
                        }
                    }
                    isPaused = false
                }
                is DanmakuEvent.StopEvent -> {
                    // Pauses drawing and records it for later DelayedVisibility events.
                    presenter.pauseDanmaku()
                    isPaused = true
                }
                is DanmakuEvent.TimestampEvent -> {
                    val presenter = presenter
                    // The seek goes through runWhenReady instead of running at once, the same as
                    // slide seeks below.
                    presenter.runWhenReady(SeekToAction(presenter, action.timestampMillis))
                }
                is DanmakuEvent.ActivityEvent -> {
                    val presenter = presenter
                    val id = action.activityId
                    val style = action.activityStyle
                    val duration = action.durationMillis
                    val context = presenter.danmakuContext
                    if (context != null) {
                        // Scrolling activity danmaku, shown slightly after the given time
                        val startTime = duration + 400
                        val danmaku = context.m?.a(1, context)
                        // If no danmaku object is produced, nothing is shown.
                        if (danmaku != null) {
                            danmaku.c = id
                            val padding = com.google.protobuf.a.a("Resources.getSystem()", 1, 5f).toInt()
                            danmaku.q = padding
                            danmaku.p = padding
                            danmaku.n = padding
                            danmaku.o = padding
                            danmaku.t = 1
                            danmaku.E = false
                            danmaku.u(startTime)
                            // A random UUID gives each activity danmaku a distinct id.
                            danmaku.F = "lid_" + UUID.randomUUID()
                            danmaku.m = com.google.protobuf.a.a("Resources.getSystem()", 2, 15.0f)
                            danmaku.g = -1
                            // Black at 51/255 alpha, about 20% opacity.
                            danmaku.i = Color.argb(51, 0, 0, 0)
                            danmaku.k = com.google.protobuf.a.a("Resources.getSystem()", 1, 1f)
                            danmaku.j = com.google.protobuf.a.a("Resources.getSystem()", 1, 100f).toInt()
                            danmaku.h = -1
                            // White at 204/255 alpha, about 80% opacity.
                            danmaku.l = Color.argb(204, 255, 255, 255)
                            val noPadding = com.google.protobuf.a.a("Resources.getSystem()", 1, 0f).toInt()
                            danmaku.q = noPadding
                            danmaku.p = noPadding
                            danmaku.n = noPadding
                            danmaku.o = noPadding
                            // Applied after the defaults above, so any field it sets replaces
                            // them.
                            ActivityStyleApplier.applyStyle(true, style, danmaku)
                            presenter.runWhenReady(AddDanmakuAction(presenter, danmaku))
                        }
                    }
                }
                is DanmakuEvent.PauseEvent -> {
                    // Releases the danmaku rather than only pausing them.
                    presenter.releaseDanmaku()
                }
                else -> Unit
            }
        }

        LifecycleBinder.bind(danmakuOutBehavior, this) { action ->
            when (action) {
                is DanmakuAction.DanmakuAdded -> {
                    val danmaku = action.danmaku
                    // O is set to true before reporting, so the same danmaku object passes this
                    // check at most once.
                    if (!danmaku.O && danmaku.P == 1) {
                        danmaku.O = true
                        val feed = currentNote
                        // The position is captured now, when the danmaku appears.
                        val extensions = positionSupplier.invoke()
                        val helper = dataHelper
                        // The impression task runs on the background executor, off the caller's
                        // thread.
                        BackgroundExecutor.execute(DanmakuImpressionTask(danmaku, helper, feed, extensions))

                        // Business tracking is gated by an experiment
                        val type: Type = object : TypeToken<Int>() {}.type
                        // The experiment value defaults to 0; only a value above 0 turns the extra
                        // tracking on.
                        val sampleRate = (ExperimentHolder.experiment.getExpValueJustOnce("andr_enable_danmaku_business_tracker", type, 0) as Number).toInt()
                        if (sampleRate > 0) {
                            val tracker = TrackerBuilder()
                            tracker.withDanmakuTarget(DanmakuTargetBuilder(danmaku))
                            tracker.withIndex(IndexBuilder(extensions, helper, feed))
                            tracker.withNoteTarget(NoteTargetBuilder(feed, helper))
                            tracker.withPage(PageBuilder(helper))
                            tracker.withEvent(ImpressionEventBuilder(helper, feed))
                            tracker.track()
                        }
                    }
                }
                is DanmakuAction.DanmakuRemoved -> {
                    val presenter = presenter
                    val danmaku = action.danmaku
                    // Orientation and delete permission are read each time the panel opens.
                    val isPortrait = screenChangeListener.isPortrait()
                    val isMe = isDanmakuEnabled
                    // The panel is inflated once, added to the view's parent with both sizes -1
                    // (MATCH_PARENT), and its own click handler is bound only then.
                    if (presenter.reportWrapper == null) {
                        val view = LayoutInflater.from(presenter.view.context).inflate(
                            R.layout.matrix_video_feed_item_danmaku_report_wrapper,
                            presenter.view.parent as ViewGroup,
                            false
                        )
                        presenter.reportWrapper = view
                        (presenter.view.parent as ViewGroup).addView(presenter.reportViewWrapper, -1, -1)
                        LifecycleBinder.bindInScope(
                            LifecycleBinder.throttleClicks(presenter.reportViewWrapper.findViewById<FrameLayout>(R.id.danmakuReportViewWrapper)),
                            presenter,
                            ReportWrapperClickConsumer(presenter)
                        )
                    }
                    // Shown for each action; the delete button appears only when deleting is
                    // allowed.
                    ViewExtensions.show(presenter.reportViewWrapper)
                    ViewExtensions.showIf(presenter.reportViewWrapper.findViewById<TextDrawable>(R.id.matrix_danmaku_delete_btn), isMe, null)
                    // The height input is 86 in portrait and 154 in landscape.
                    ViewUtils.setHeight(
                        presenter.reportViewWrapper.findViewById<View>(R.id.danmakuReportView),
                        com.google.protobuf.a.a("Resources.getSystem()", 1, if (isPortrait) 86f else 154f).toInt()
                    )
                    presenter.reportViewWrapper.findViewById<TextView>(R.id.matrix_danmaku_report_content).text = danmaku.c
                    // Delete clicks carry this danmaku into showReportClickable, which feeds the
                    // confirm-dialog chain below.
                    if (isMe) {
                        LifecycleBinder.throttleClicks(presenter.reportViewWrapper.findViewById<TextDrawable>(R.id.matrix_danmaku_delete_btn))
                            .g0(DeleteDanmakuMapper(danmaku, 6))
                            .d(presenter.showReportClickable)
                        AutoTracker.attach(
                            presenter.reportViewWrapper.findViewById<TextDrawable>(R.id.matrix_danmaku_delete_btn),
                            TrackType.CLICK,
                            7685,
                            null
                        )
                    }
                    // Report clicks are always bound and carry this danmaku into
                    // postStatusClickable, which feeds the report chain below.
                    LifecycleBinder.throttleClicks(presenter.reportViewWrapper.findViewById<TextDrawable>(R.id.matrix_danmaku_report_btn))
                        .g0(ReportDanmakuMapper(danmaku, 12))
                        .d(presenter.postStatusClickable)
                }
                is DanmakuAction.DanmakuActivityShown -> {
                    val presenter = presenter
                    val danmaku = action.danmaku
                    val state = action.activityInfo
                    val leftElement = state.leftElement
                    // Left and right images load independently and only when given; each failure
                    // goes to ImageLoadErrorConsumer and each load is tied to the presenter's
                    // lifetime.
                    if (!leftElement.isNullOrEmpty()) {
                        LifecycleBinder.bindWithError(
                            fetchBitmap(leftElement),
                            presenter,
                            LeftElementConsumer(presenter, danmaku, state),
                            ImageLoadErrorConsumer()
                        )
                    }
                    val rightElement = state.rightElement
                    if (!rightElement.isNullOrEmpty()) {
                        LifecycleBinder.bindWithError(
                            fetchBitmap(rightElement),
                            presenter,
                            RightElementConsumer(presenter, danmaku, state),
                            ImageLoadErrorConsumer()
                        )
                    }
                }
                else -> Unit
            }
        }

        val presenter = presenter
        // Report clicks pass ReportClickFilter and then ReportClickConsumer before the login
        // check.
        val filteredStatusClicks = presenter.postStatusClickable
            .R(ReportClickFilter)
            .M(ReportClickConsumer(presenter, 20), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
        // The report runs only once LoginValidator finds the user logged in.
        LifecycleBinder.bind(filteredStatusClicks, this) { danmakuItem ->
            LoginValidator.runIfLoggedIn(contextWrapper.getContext(), 8, ReportDanmakuAction(this, danmakuItem))
        }

        // Delete clicks pass DeleteClickFilter, then DeleteClickConsumer, then DanmakuItemFilter;
        // each survivor is tracked and then asks for confirmation.
        LifecycleBinder.bind(presenter.showReportClickable
            .R(DeleteClickFilter)
            .M(DeleteClickConsumer(presenter, 14), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .R(DanmakuItemFilter), this) { danmaku ->
            val extensions = positionSupplier.invoke()
            val helper = dataHelper
            val event = DanmakuTrackUtils.buildDanmakuTracker(currentNote, extensions, helper, false)
            // The index and event parts of the shared danmaku tracker are replaced with
            // delete-specific builders.
            event.withIndex(DeleteIndexBuilder())
            event.withEvent(DeleteClickEventBuilder)
            event.track()

            // Without an activity the click is still tracked, but no dialog is shown.
            contextWrapper.getActivity()?.let { ctx ->
                val alertDialog = DMCAlertDialogBuilder(ctx).setTitle(ctx.getString(R.string.matrix_video_feed_matrix_danmaku_delete))
                    .setMessage(ctx.getString(R.string.matrix_video_feed_matrix_danmaku_delete_content))
                    .setCancelable(false)
                    .setPositiveButton(ctx.getString(R.string.matrix_btn_confirm), ConfirmDeleteListener(this, danmaku, 1))
                    .setNegativeButton(ResourceUtils.getString(com.xingin.matrix.detail.feed.R.string.matrix_btn_cancel), CancelListener)

                // The dialog is shown first so its buttons exist; -1 is
                // DialogInterface.BUTTON_POSITIVE, so only the confirm button is tracked.
                ViewTracker.bindClick(alertDialog.show().getButton(-1), TrackType.CLICK, DeleteTrackDataProvider(this, danmaku))
            }
        }

        LifecycleBinder.bind(slideTimeSubject, this) { event ->
            if (event is SlideEvent.Seek) {
                event.positionMillis.let { time ->
                    val presenter = presenter
                    val slideTime = SeekToAction(presenter, time)
                    presenter.runWhenReady(slideTime)
                }
            }
        }

        LifecycleBinder.bind(videoNoteBehavior, this) { action ->
            when (action) {
                is CommentRelay.Visibility -> {
                    // Covered pauses the danmaku and uncovered resumes them, both through
                    // danmakuInBehavior.
                    if (action.covered) {
                        danmakuInBehavior.a(DanmakuEvent.StopEvent)
                    } else {
                        danmakuInBehavior.a(DanmakuEvent.StartEvent)
                    }
                }
                is CommentRelay.PlayerState -> {
                    // Only the playing state starts the danmaku; other states don't stop them.
                    if (action.state == VideoPlayState.STATE_PLAYING) {
                        danmakuInBehavior.a(DanmakuEvent.StartEvent)
                    }
                }
                is CommentRelay.Ended -> {
                    danmakuInBehavior.a(DanmakuEvent.StopEvent)
                }
                else -> Unit
            }
        }

        // Visibility changes reach ItemVisibilityObserver only after VisibilityFilter passes them.
        LifecycleBinder.bind(itemVisibilityStateSubject.R(VisibilityFilter(this, 6)), this, ItemVisibilityObserver(this))
    }

    override fun onDetach() {
        // The presenter is reset before the danmaku are released, and both happen before
        // super.onDetach.
        presenter.resetDanmaku()
        presenter.releaseDanmaku()
        super.onDetach()
    }
}
