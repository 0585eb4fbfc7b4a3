/*
 * Gathers, for one video row, the streams and helpers its controller and the widgets on the row
 * share, and hands the same instances out through many dependency interfaces. Page-wide objects
 * are read from the page dependency on each call: the page intent, context wrapper, track data
 * helper, feed repository, feedback streams and comment-list stream. Everything else is made once
 * per row here. inject fills the controller's fields with the presenter and the shared subjects.
 * The widget builders reach the same objects through the getters, so an event sent by one side
 * reaches the other.
 */
package com.xingin.matrix.detail.item.video

import analytics.AnalyticsTracker
import app.caldalix.injection.DanmakuBuilder
import app.feed.vote.VoteStickerBuilder
import app.feeddetail.di.VideoFeedBuilder
import app.video.related.DefaultRelatedVideoTaskManager
import capsule.widget.CapsuleBuilder
import behavior.CommentRelay
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BasePresenter
import app.state.ResultState
import danmaku.DanmakuInputBuilder
import danmaku2.DanmakuAction
import danmaku2.DanmakuCommand
import danmaku2.DanmakuEvent
import detail.continuousplay.ContinuousPlayBuilder
import detail.cooperate.CooperateBuilder
import detail.inappshare.InAppShareBuilder
import detail.soundtrack.SoundTrackItemController
import immersive.ImmersiveChangeEvent
import immersive.ViewModelHolder
import playevent.EventHelper
import video.VideoEvent
import visibility.ItemVisibilityState
import detail.feedback.VideoCatonToastMonitor
import detail.gallery.video.DebugInfoController
import detailevent.DetailEvent
import guide.GuideManager
import notecontent.ItemState
import gp4.s_2
import impression.ImpressionHelper
import itembinder.LifecycleEvent
import ki2.DanmakuRepository
import landscape.LandscapeBtnClickEvent
import littleview.LittleViewEvent
import page.PageIntent
import pagestate.PageState
import qi2.DanmakuSettingEvent
import related.RelatedDataImpl
import screenchange.ScreenChangeListener
import selection.MarkSelection
import slide.SlideEvent
import status.NoteStatus
import subjects.ObservableSubject
import timelyrec.TimelyRecInterfaceParamHelper
import trackdata.TrackDataHelper
import videostatus.FeedVideoViewStatus
import widgets.AsyncWidgetsEntity
import wrapper.ContextWrapper
import com.xingin.matrix.detail.repository.DetailFeedRepository

/**
 * What a video note's row holds and hands to the widgets hung on it: the row's update stream, the
 * player's progress, the note's widgets once loaded, and the page's context.
 */
@Suppress("UNCHECKED_CAST")
class VideoFeedItemComponent(
    private val view: VideoFeedItemView,
    private val page: VideoFeedItemBinder.Dependency,
    private val adapter: MultiTypeAdapter,
    private val updates: fq4.b<Triple<() -> Int, NoteFeed, Any?>>,
    private val lifecycle: fq4.b<Pair<LifecycleEvent, Int>>
) : BaseComponent<VideoFeedItemController>, VideoFeedBuilder.VideoFeedDependency, DebugInfoController.Dependency,
    CooperateBuilder.CooperateDependency, DanmakuBuilder.DanmakuDependency, DanmakuInputBuilder.DanmakuInputDependency,
    VoteStickerBuilder.Dependency, CapsuleBuilder.CapsuleDependency, ContinuousPlayBuilder.Dependency,
    InAppShareBuilder.InAppShareDependency, SoundTrackItemController.Dependency {

    /**
     * The same object as updates, only typed with a non-null third element, so both names carry
     * the same events.
     */
    private val updateData = updates as s_2<Triple<() -> Int, NoteFeed, Any>>
    /**
     * One subject shared by the controller, the comment-relay getters and the vote stickers' event
     * bus.
     */
    private val videoNoteBehavior = ObservableSubject<CommentRelay>()
    /**
     * Carries the note's widgets once loaded. The controller gets it in inject, and the widget
     * builders read it through several getters and noteStream.
     */
    private val asyncWidgets = fq4.b<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>>()
    private val relatedData = RelatedDataImpl()
    private val seekBarDragging = ObservableSubject(NoteStatus(false))
    private val markSelections = fq4.d<Pair<MarkSelection, Int>>()
    private val pageStates = fq4.d<Pair<PageState, Int>>()
    private val noteActions = fq4.b<NoteStatus>()
    private val impressionHelper = ImpressionHelper<Any>(null)
    private val cooperateEvents = fq4.d<ResultState>()
    private val noteContentEvents = fq4.b<ItemState>()
    private val guideManager = GuideManager()
    /**
     * Lazy, so the activity is asked of the context wrapper only when a widget first needs the
     * listener. That one listener is also returned by videoFeedRepo() and getTrackProvider().
     */
    private val screenChangeListener by lazy { ScreenChangeListener(page.provideContextWrapper().getActivity()) }
    private val danmakuRepository = DanmakuRepository()
    private val danmakuSettingChanges = fq4.b<DanmakuSettingEvent>()
    private val videoSpeeds = fq4.d<Float>()
    /**
     * danmakuIn reaches the controller as danmakuEvents and the widgets through danmakuInEvents
     * and videoDanmakuEventSubject, so they all share one stream.
     */
    private val danmakuIn = fq4.b<DanmakuEvent>()
    private val danmakuOut = fq4.b<DanmakuAction>()
    private val danmakuCommands = fq4.b<DanmakuCommand>()
    /** (position, status) as the row comes into view and leaves it. */
    private val itemVisibility = fq4.d<Pair<Int, FeedVideoViewStatus>>()
    private val littleViewEvents = fq4.d<LittleViewEvent>()
    private val seekEvents = fq4.d<SlideEvent>()
    private val landscapeClicks = fq4.d<LandscapeBtnClickEvent>()
    private val detailEvents = fq4.d<DetailEvent>()
    private val timelyRecParams = TimelyRecInterfaceParamHelper()
    /**
     * Given both to the controller and through bulletCommentLeadInfo, so each side sees the
     * other's lead.
     */
    private val bulletLead = fq4.b<BulletCommentLead>()
    private val analyticsTracker = AnalyticsTracker()
    private val eventHelper = EventHelper()
    private val immersiveMode = ViewModelHolder()
    private val immersiveChanges = fq4.b<ImmersiveChangeEvent>()
    /** Asks the row's player to act (pause). */
    private val videoEvents = fq4.d<VideoEvent>()
    private val itemStates = fq4.d<Pair<Int, ItemVisibilityState>>()

    override fun inject(controller: VideoFeedItemController) {
        // Each inject makes a new plain presenter over the same row view.
        controller.presenter = BasePresenter(view)
        controller.updateDateObservable = updateData as io.reactivex.Observable<Triple<() -> Int, NoteFeed, Any?>>
        controller.lifecycleObservable = lifecycle
        controller.videoNoteBehavior = videoNoteBehavior
        controller.asyncWidgets = asyncWidgets
        controller.relatedData = relatedData
        controller.cooperateEvents = cooperateEvents
        // A new monitor on each inject, built from the page's activity and track data helper.
        controller.catonMonitor = VideoCatonToastMonitor(page.provideContextWrapper().getActivity(), page.provideTrackDataHelper())
        controller.sourceNoteId = page.pageIntent().getSourceNoteId()
        // A new related-video manager over the feed adapter. It gets its own new subject, held by
        // no other member here.
        controller.relatedVideos = DefaultRelatedVideoTaskManager(adapter, fq4.d(), page.pageIntent())
        controller.itemVisibility = itemVisibility
        // The feedback panel streams come from the page, so every row shares them.
        controller.feedbackPanelActions = page.feedbackPanelActions()
        controller.feedbackPanelEvents = page.feedbackPanelEvents()
        controller.videoSpeeds = videoSpeeds
        // The page's comment-list stream, so every row sends its requests on the same subject.
        controller.showCommentListEvents = page.showCommentListEvents()
        controller.videoEvents = videoEvents
        controller.itemStates = itemStates
        controller.danmakuEvents = danmakuIn
        controller.bulletLead = bulletLead
    }

    /**
     * Getters for the video feed builder. Several give out a subject also returned under other
     * names, e.g. updateData comes out of this getter, provideUpdateDateObservable,
     * updateDateObservable and updateDataObservable.
     */
    override fun provideVideoNoteBehavior(): ObservableSubject<CommentRelay> = videoNoteBehavior
    override fun getImpressionHelper(): ImpressionHelper<Any> = impressionHelper
    override fun provideUpdateDataObservable(): s_2<Triple<() -> Int, NoteFeed, Any>> = updateData
    override fun providePageIntent(): PageIntent = page.pageIntent()
    override fun provideAsyncWidgetsEntityObservable(): s_2<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> = asyncWidgets
    override fun getPageStateObservable(): s_2<Pair<PageState, Int>> = pageStates
    override fun provideScreenChangeListener(): ScreenChangeListener = screenChangeListener
    override fun provideTrackDataHelper(): TrackDataHelper = page.provideTrackDataHelper()
    override fun getNoteActionSubject(): fq4.b<NoteStatus> = noteActions
    override fun provideContextWrapper(): ContextWrapper = page.provideContextWrapper()
    override fun provideSeekBarDraggingStatusBehavior(): ObservableSubject<NoteStatus> = seekBarDragging
    override fun provideMarkSelectionObservable(): s_2<Pair<MarkSelection, Int>> = markSelections
    override fun provideRelatedDataImpl(): RelatedDataImpl = relatedData

    override fun pageIntent(): PageIntent = page.pageIntent()
    override fun provideAdapter(): MultiTypeAdapter = adapter
    override fun updateDateObservable(): s_2<Triple<() -> Int, NoteFeed, Any>> = updateData

    override fun provideGuideManager(): GuideManager = guideManager
    override fun provideAsyncWidgetsObservable(): s_2<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> = asyncWidgets
    override fun provideUpdateDateObservable(): s_2<Triple<() -> Int, NoteFeed, Any>> = updateData
    override fun provideCooperateEventSubject(): fq4.d<ResultState> = cooperateEvents
    override fun provideImpressionHelper(): ImpressionHelper<Any> = impressionHelper
    override fun provideNoteContentEventSubject(): fq4.b<ItemState> = noteContentEvents

    // The danmaku layer (its loader and widget) and the danmaku input.
    override fun danmakuRepo(): DanmakuRepository = danmakuRepository
    override fun danmakuSettingChangeEvents(): fq4.b<DanmakuSettingEvent> = danmakuSettingChanges
    /**
     * The only getter that gives updates with its nullable third element.
     */
    override fun updateObservable(): s_2<Triple<() -> Int, NoteFeed, Any?>> = updates
    override fun updateDataObservable(): s_2<Triple<() -> Int, NoteFeed, Any>> = updateData
    override fun videoFeedRepo(): ScreenChangeListener = screenChangeListener
    override fun videoSpeedObservable(): s_2<Float> = videoSpeeds
    override fun videoNoteBehavior(): fq4.b<CommentRelay> = videoNoteBehavior
    override fun danmakuInEvents(): fq4.b<DanmakuEvent> = danmakuIn
    override fun videoDanmakuEventSubject(): fq4.b<DanmakuEvent> = danmakuIn
    override fun danmakuOutEvents(): fq4.b<DanmakuAction> = danmakuOut
    /**
     * Reads the account's danmaku switch at each call, so a changed setting shows at the next
     * check.
     */
    override fun isDanmakuEnabled(): () -> Boolean = { AccountManager.getUserInfo().isDanmakuOpened }
    override fun danmakuWidgetEvents(): fq4.b<DanmakuCommand> = danmakuCommands
    /**
     * pageChangeEvents and itemVisibilityStateSubject both return the subject the controller got
     * as itemVisibility.
     */
    override fun pageChangeEvents(): fq4.h_2<Pair<Int, FeedVideoViewStatus>> = itemVisibility
    override fun itemVisibilityStateSubject(): fq4.h_2<Pair<Int, FeedVideoViewStatus>> = itemVisibility
    override fun actionEvents(): fq4.h_2<LittleViewEvent> = littleViewEvents
    override fun playerEvents(): fq4.h_2<SlideEvent> = seekEvents
    override fun lifecycleObservable(): s_2<Pair<LifecycleEvent, Int>> = lifecycle
    override fun analyticsTracker(): AnalyticsTracker = analyticsTracker
    override fun noteDetailObservable(): gp4.z<DetailEvent> = detailEvents
    override fun landscapeShowedBtnClickSubject(): fq4.h_2<LandscapeBtnClickEvent> = landscapeClicks
    override fun timelyRecInterfaceParamHelper(): TimelyRecInterfaceParamHelper = timelyRecParams
    override fun bulletCommentLeadInfo(): fq4.b<BulletCommentLead> = bulletLead
    // The vote stickers.
    override fun getPageIntent(): PageIntent = page.pageIntent()
    override fun getVoteStickerSource(): s_2<Triple<() -> Int, NoteFeed, Any>> = updateData
    /**
     * The vote repository is the page's feed repository, so every row shares it.
     */
    override fun getVoteRepository(): DetailFeedRepository = page.feedRepository()
    /**
     * The vote event bus is videoNoteBehavior, so vote events share the comment-relay stream.
     */
    override fun getVoteEventBus(): ObservableSubject<CommentRelay> = videoNoteBehavior
    override fun getTrackProvider(): ScreenChangeListener = screenChangeListener
    override fun getDataStore(): RelatedDataImpl = relatedData
    override fun getFeedSource(): s_2<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> = asyncWidgets
    // The continuous-play switch.
    override fun getEventHelper(): EventHelper = eventHelper
    // The in-app share prompt.
    override fun getItemImmersiveModeUtils(): ViewModelHolder = immersiveMode
    override fun getAsyncWidgetEntityObservable(): io.reactivex.Observable<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> = asyncWidgets
    // The sound-track corner.
    override val activity get() = page.provideContextWrapper().getActivity()
    override val noteStream get() = asyncWidgets
    override val commentSignal get() = noteContentEvents
    override val videoFeedRepo get() = page.feedRepository()
    /**
     * The subject the controller got as videoEvents, so the sound-track corner and the controller
     * share it.
     */
    override val videoEventsObserver get() = videoEvents
    /**
     * refreshSignal is itemStates, the subject the controller got.
     */
    override val refreshSignal get() = itemStates
    override val playbackEvents get() = immersiveChanges
    /**
     * The row's analytics tracker, the same one analyticsTracker() returns.
     */
    override val repo get() = analyticsTracker
    override val dataStream get() = updateData
    /**
     * Hands out the page intent.
     */
    override val impressionTracker get() = page.pageIntent()
}
