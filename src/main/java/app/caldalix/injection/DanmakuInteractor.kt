/*
 * Drives danmaku for one feed row. onAttach subscribes, bound to this interactor's lifecycle, to
 * note updates, comment readiness, danmaku visibility events and setting changes, and to speed
 * changes when the speed-sync experiment allows. showDanmaku builds the danmaku context once and,
 * when it succeeds, adds and attaches the router's widget view. loadDanmaku fetches danmaku page
 * by page from the cache or the service. The danmakuShown and danmakuRequested flags are shared by
 * all handlers and stop the view from being built twice and the data from being requested twice.
 * The lateinit fields must be injected before onAttach, or their first read throws
 * UninitializedPropertyAccessException.
 */
package app.caldalix.injection

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.xingin.account.AccountManager
import com.xingin.bzutils.experiment.NoteDetailExpUtils
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.danmaku.model.api.DanmakuService
import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku
import com.xingin.xhs.pay.lib.setSpeed2
import danmaku2.DanmakuAction
import danmaku2.DanmakuCommand
import danmaku2.DanmakuEvent
import jd0.ContextWrapper
import je3.ApiManager
import kh3.PageIntent
import ki2.DanmakuLoadConsumer
import ki2.DanmakuLoadErrorConsumer
import ki2.ImageInfoControllerHelper
import ky1.BaseController
import logging.Logger
import li2.hasNextPageDanmakus
import ne.RepoConsumer
import o34.TaskExecutor
import oh3.TrackDataHelper
import qi2.DanmakuContextCallable
import qi2.DanmakuSettingEvent
import qi2.DanmakuTrack
import qi2.ScreenRotateEventConfig
import qi2.ScreenRotatePageConfig
import qi2.SettingKind
import behavior.CommentRelay
import so2.VideoTrackUtils
import tracker.TrackerModel
import y34.LifecycleBinder
import yh.RepoFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class DanmakuInteractor : BaseController<DanmakuPresenter, DanmakuInteractor, DanmakuRouter>() {
    lateinit var updateObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
    lateinit var videoNoteBehavior: fq4.b<CommentRelay>
    lateinit var danmakuInBehavior: fq4.b<DanmakuEvent>
    lateinit var videoSpeedEventObservable: gp4.s_2<Float>
    lateinit var danmakuOutBehavior: fq4.b<DanmakuAction>
    lateinit var danmakuSettingChangeBehavior: fq4.b<DanmakuSettingEvent>
    lateinit var danmakuRepo: ImageInfoControllerHelper
    lateinit var contextWrapper: ContextWrapper
    lateinit var danmakuEnabled: () -> Boolean
    lateinit var dataHelper: TrackDataHelper
    lateinit var danmakuWidgetEvent: fq4.b<DanmakuCommand>
    lateinit var pageIntentImpl: PageIntent

    /**
     * Placeholder until updateObservable delivers the row's note; loadDanmaku reads its id.
     */
    var note = NoteFeed()
    /**
     * Returns -1 until the first update arrives; its value feeds tracking, load consumers and
     * rotation matching.
     */
    var positionProvider: () -> Int = { -1 }
    /**
     * Overwritten by the canDelete flag of every loaded page.
     */
    var canDelete = false
    /**
     * Set once a load starts, so repeated Ready, seek or context events don't request again. It is
     * cleared by an update whose third value is null and by PauseEvent.
     */
    var danmakuRequested = false
    /**
     * Set at the start of showDanmaku, before the context is ready, and cleared when onDetach
     * detaches the widget.
     */
    var danmakuShown = false
    /**
     * Final page of the last completed load, replayed to the widget if the data arrives before the
     * context is ready.
     */
    var lastDanmaku: VideoFeedDanmaku? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        LifecycleBinder.bindSubscribe(updateObservable, this) {
            positionProvider = it.first
            note = it.second
            // A null third value resets the request flag, so the next Ready, seek or visibility
            // event starts a new load.
            if (it.third == null) {
                danmakuRequested = false
            }
        }
        LifecycleBinder.bindSubscribe(videoNoteBehavior, this) {
            // Acts only on Ready while the user has danmaku opened. The load starts once, from 0,
            // and the relay's milSec is carried along as the delay.
            if (it is CommentRelay.Ready && AccountManager.getUserInfo().isDanmakuOpened) {
                showDanmaku(null)
                val delay = it.milSec
                if (!danmakuRequested) {
                    loadDanmaku(0, delay)
                    danmakuRequested = true
                }
            }
        }
        LifecycleBinder.bindSubscribe(danmakuInBehavior, this) {
            when (it) {
                is DanmakuEvent.DelayedVisibility -> if (it.enabled) {
                    // Shown before but released on leaving the row: they load again at the video's position.
                    if (danmakuShown && !danmakuRequested) {
                        loadDanmaku(0, it.delayMillis)
                        danmakuRequested = true
                    }
                    showDanmaku(it.delayMillis)
                }
                // A seek shows the view if needed and loads from beginMilSec 0, unless a load has
                // already started.
                DanmakuEvent.SeekEvent -> {
                    showDanmaku(null)
                    if (!danmakuRequested) {
                        loadDanmaku(0, null)
                        danmakuRequested = true
                    }
                }
                // The row left the screen and its danmaku were released: the next Ready loads them again.
                DanmakuEvent.PauseEvent -> danmakuRequested = false
                else -> {}
            }
        }
        LifecycleBinder.bindSubscribe(danmakuSettingChangeBehavior, this) {
            when (it) {
                is DanmakuSettingEvent.Changed -> {
                    with(presenter) {
                        when (it.kind) {
                            SettingKind.TRANSPARENCY -> {
                                // The new value is divided by 255: for example 255 gives 1.0 and
                                // 128 about 0.502.
                                val alpha = (it.newValue.toFloat()) / 255
                                player?.h(alpha)
                                DanmakuTrack.trackSettingChange(
                                    note, positionProvider(), dataHelper, TrackerModel.SettingType.transparency, it.oldValue.toString(),
                                    it.newValue.toString(), false
                                )
                            }
                            SettingKind.SPEED -> {
                                player?.setSpeed2(it.newValue)
                                DanmakuTrack.trackSettingChange(
                                    note, positionProvider(), dataHelper, TrackerModel.SettingType.speed, it.oldValue.toString(),
                                    it.newValue.toString(), false
                                )
                            }
                            else -> return@bindSubscribe
                        }
                    }
                }
                is DanmakuSettingEvent.Rotated -> {
                    // Tracks only when the rotated index matches this row: for example position 5
                    // with offset 2 gives 5 - 2 + 1 = 4.
                    if (positionProvider() - dataHelper.getPositionOffset() + 1 == it.index) {
                        val tracker = VideoTrackUtils.screenRotateTracker(note, it.index, dataHelper, false)
                        tracker.withPage(ScreenRotatePageConfig)
                        tracker.withEvent(ScreenRotateEventConfig)
                        tracker.track()
                    }
                    // When the landscape flag is set, the activity requests portrait; nothing
                    // happens if no activity is available.
                    if (it.landscape) {
                        contextWrapper.getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
                else -> {}
            }
        }
        // 视频倍速
        if (NoteDetailExpUtils.isVideoSpeedSyncEnabled(pageIntentImpl.pageType(), pageIntentImpl.pageSource())) {
            // Bound only when the experiment enables speed sync for this page type and source;
            // otherwise speed changes are ignored.
            LifecycleBinder.bindSubscribe(videoSpeedEventObservable, this) {
                val presenter = presenter
                val currentSpeed = presenter.playbackSpeed
                // Equal speeds are skipped. Otherwise ratio = old / new (for example 1.0 to 2.0
                // gives 0.5) is applied to the player, and the new speed is stored so the next
                // change is relative to it.
                if (currentSpeed != it) {
                    val ratio = currentSpeed / it
                    presenter.player?.let { danmakuContext -> danmakuContext.m(danmakuContext.e * ratio) }
                    presenter.playbackSpeed = it
                }
            }
        }
    }

    override fun onDetach() {
        // Only a shown widget is detached; clearing the flag means a later showDanmaku would build
        // and attach it again.
        if (danmakuShown) {
            linker?.apply {
                detachChild(viewComponent)
            }
            danmakuShown = false
        }
        super.onDetach()
    }

    /**
     * Repeated calls while shown do nothing, because the flag is set before the asynchronous
     * context work starts.
     */
    fun showDanmaku(delay: Long?) {
        if (!danmakuShown) {
            danmakuShown = true
            // Falls back to 60 when no activity or display is available. The rate goes to
            // DanmakuContextInitializer together with the out-events subject and this presenter.
            presenter.apply {
                //show danmaku view
                val refreshRate = contextWrapper.getActivity()?.windowManager?.defaultDisplay?.refreshRate ?: 60f
                // Errors from building the context are logged, and the view code below
                // is skipped for them.
                LifecycleBinder.bindSubscribeWithError(
                    tp4.j0(DanmakuContextCallable)
                        .D0(TaskExecutor.scheduler())
                        .M(
                            DanmakuContextInitializer(danmakuOutBehavior, refreshRate, this),
                            Functions.emptyConsumer(),
                            Functions.EMPTY_ACTION,
                            Functions.EMPTY_ACTION
                        )
                        .o0(AndroidSchedulers.mainThread())
                        .D0(TaskExecutor.scheduler()),
                    this@DanmakuInteractor,
                    nextFun = { videoPlayer ->
                        linker?.apply {
                            // The lazily built widget view is added at index 1 only if it isn't a
                            // child yet, so repeated shows never add it twice.
                            if (parentViewGroup.indexOfChild(viewComponent.view) == -1) {
                                // Full width, 200dp tall and 90dp below the parent's top, using
                                // the system density: at density 3 that is 600 px high with a 270
                                // px margin.
                                parentViewGroup.addView(viewComponent.view, 1, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (Resources.getSystem().displayMetrics.density * 200).toInt()).apply {
                                    topToTop = ConstraintSet.PARENT_ID
                                    startToStart = ConstraintSet.PARENT_ID
                                    endToEnd = ConstraintSet.PARENT_ID
                                    topMargin = (Resources.getSystem().displayMetrics.density * 90).toInt()
                                })
                            }
                            attachChild(viewComponent)
                        }
                        danmakuWidgetEvent.a(DanmakuCommand.ContextReady(videoPlayer))
                        val player = player
                        if ((player?.e ?: 1.0f) != 1.8f && player != null) {
                            player.setSpeed2(2)
                        }
                        if (this@DanmakuInteractor.danmakuRequested) {
                            // Replays data that finished before the context was ready. If the load
                            // is still running, its result reaches the widget through loadDanmaku
                            // instead, because danmakuShown is already set.
                            lastDanmaku?.let { danmaku ->
                                danmakuWidgetEvent.a(DanmakuCommand.RepoLoaded(danmaku, danmaku.canDelete, delay))
                            }
                        } else {
                            if (danmakuRequested.not()) {
                                // Nothing was requested yet, so the load starts here from 0 with
                                // this call's delay.
                                loadDanmaku(0, delay)
                                danmakuRequested = true
                            }
                        }
                    },
                    onError = Logger::logMatrixException
                )
            }
        }
    }

    /**
     * Loads all danmaku for the current note starting at beginMilSec and calls itself for each
     * further page.
     */
    fun loadDanmaku(beginMilSec: Long, delay: Long?) {
        val danmakuRepo = danmakuRepo
        val noteId = note.id
        val sourceString = pageIntentImpl.sourceString()
        val position = positionProvider()
        val cachedDanmaku = danmakuRepo.getCachedDanmaku(noteId)
        // The cache is used only when its nextBeginMilSec is zero or negative; otherwise the
        // service is asked for the page starting at beginMilSec.
        val reqObservable = if (cachedDanmaku != null && cachedDanmaku.nextBeginMilSec <= 0) {
            gp4.s_2.f0(cachedDanmaku).o0(AndroidSchedulers.mainThread())
        } else {
            // The start time is taken before the request and passed, with the source string and
            // position, to both the load and the error consumers.
            val startTime = System.currentTimeMillis()
            ApiManager.getService(DanmakuService::class.java).getDanmaku(noteId, beginMilSec, 6, 1000)
                .M(
                    DanmakuLoadConsumer(sourceString, position, startTime),
                    Functions.emptyConsumer(),
                    Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION
                )
                .N(
                    DanmakuLoadErrorConsumer(sourceString, position, startTime)
                )
                .M(
                    RepoConsumer(danmakuRepo, noteId, 2),
                    Functions.emptyConsumer(),
                    Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION
                )
                .g0(
                    RepoFunction(danmakuRepo, noteId, 3)
                )
                .o0(AndroidSchedulers.mainThread())
        }
        // Errors are only logged. They leave lastDanmaku and danmakuRequested unchanged, so no
        // retry starts until a handler clears the flag.
        LifecycleBinder.bindSubscribeWithError(
            observable = reqObservable,
            binder = this,
            nextFun = { danmaku ->
                canDelete = danmaku.canDelete
                if (hasNextPageDanmakus(danmaku)) {
                    // Further pages are requested from nextBeginMilSec with the same delay; pages
                    // in between are neither stored nor sent.
                    loadDanmaku(danmaku.nextBeginMilSec, delay)
                } else {
                    // The final page is kept for showDanmaku to replay, and it is sent now only if
                    // the view is already shown.
                    lastDanmaku = danmaku
                    if (danmakuShown) {
                        danmakuWidgetEvent.a(DanmakuCommand.RepoLoaded(danmaku, canDelete, delay))
                    }
                }
            },
            onError = Logger::logMatrixException
        )
    }
}
