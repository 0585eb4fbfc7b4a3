package com.xingin.matrix.detail.page

import activityprovider.ActivityProvider
import accountstate.AccountState
import androidx.lifecycle.Lifecycle
import animationevent.AnimationEvent
import browser.BrowserConfig
import collectmodel.CollectModel
import comment.store.CommentReplyStore
import detailevent.DetailPageEvent
import feedaction.FeedAction
import eventbus.AppEventBus
import feeditem.FeedEvent
import followevent.FollowStateChangeEvent
import follow.FollowModel
import gp4.s_2
import indicator.IndicatorEvent
import interaction.InteractionEvent
import itemevent.ItemEvent
import notelike.NoteLikeModel
import notesource.NoteSource
import pageevent.GalleryEvent
import pageevent.GalleryStart
import pageevent.GalleryStop
import pageevent.RefreshEvent
import playevent.PlayEvent
import player.VideoPlayState
import player.progress.ShowOrHideIndicator
import player.state.PlayerState
import repository.NoteRepository
import routerevent.RouterEvent
import scrollstate.ScrollState
import videoplayer.VideoController
import android.content.res.Configuration
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.detail.topbar.TopBarBuilder
import app.detail.topbar.TopBarInteractor
import app.detail.topbar.TopBarRouter
import app.detail.topbar.TopFriendComponent
import app.feed.position.VideoPositionListener
import app.prirarel.di.ReturnBtnInteractor
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import app.inject.dialogpage.CoProduceNoteDialog
import app.notedetail.NoteDetailCommentListDialog
import args.CoProduceNoteArguments
import com.xingin.matrix.comment.list.VideoCommentListDialog
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.foundation.framework.v2.Linker
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.video.VideoFeedItemBinder
import com.xingin.matrix.detail.page.event.HeadBarEvent
import com.xingin.matrix.detail.repository.DetailFeedRepository
import com.xingin.notebase.entities.notedetail.ErrorDetail
import com.xingin.notebase.notedetail.service.NoteDetailService
import commentevent.ShowCommentListEvent
import detail.error.di.ErrorPageBuilder
import detail.error.di.ItemLinkerFactory
import detail.feed.images.ImagesItemBinder
import detail.feed.images.ImagesItemPage
import detail.item.EmptyItemBinder
import detail.item.EmptyItemBuilder
import detailintent.NoteDetailPageIntent
import events.EmptyItemShowEvent
import feedback.FeedbackBuilder
import feedback.FeedbackPanelAction
import feedback.FeedbackPanelPop
import feedback.dialog.FeedbackLinker
import feedback.model.FeedbackItem
import feedback.type.FeedbackType
import feeddata.EmptyItemData
import gp4.z
import guide.GuideManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KClass
import logging.Logger
import model.CoProduceImage
import serviceloader.ServiceRegistry
import subjects.DetailStore
import widgets.AsyncWidgetsEntity
import noteaction.CollectBtnTracker
import page.PageIntent
import pelladex.PellaDexLayout
import pageevent.PageEvent
import pageevent.PageEventType
import rxext.subscribeWithScope
import timelyrec.TimelyRecInterfaceParamHelper
import trackdata.TrackDataHelper
import tracker.DetailFeedScrollBottomTracker
import video.VideoEvent
import visibility.ItemVisibilityState
import visibility.ItemVisibilityStatePublisher
import wrapper.ContextWrapper

/**
 * The note-detail page: a vertical feed of full-screen items, one per note (and an error page in
 * place of a note that cannot be shown), then the footer. Each item is a unit whose linker is a
 * child of the page's; the page's component gives the items what they depend on.
 */
class DetailFeedBuilder(activity: XhsActivity) : BaseBuilder2<View, DetailFeedLinker, XhsActivity>(activity) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View =
        inflater.inflate(R.layout.matrix_detail_feed_page, parentViewGroup, false)

    fun build(parentViewGroup: ViewGroup): DetailFeedLinker {
        val view = createView(parentViewGroup)
        val controller = DetailFeedController()
        return DetailFeedLinker(view, controller, DetailFeedComponent(view, dependency))
    }
}

class DetailFeedLinker(view: View, controller: DetailFeedController, component: DetailFeedComponent) :
    BaseComponent2<View, DetailFeedController, DetailFeedLinker, DetailFeedComponent>(view, controller, component) {

    /** The top bar over the feed. */
    private val topBar: TopBarRouter = TopBarBuilder(component).let { builder ->
        val barView = builder.createView(view as ViewGroup)
        val interactor = TopBarInteractor()
        TopBarRouter(barView, interactor, TopFriendComponent(TopBarBuilder.TopBarScope(barView, interactor, component.pageIntent()), component))
    }

    override fun onAttach() {
        super.onAttach()
        view.findViewById<ViewGroup>(R.id.detailFeedMain).addView(topBar.view)
        attachChild(topBar)
    }
}

/** What the page holds and hands to its items. */
class DetailFeedComponent(private val view: View, private val activity: XhsActivity) : BaseComponent<DetailFeedController>,
    ErrorPageBuilder.ErrorPageDependency, EmptyItemBuilder.Dependency, ImagesItemPage, TopBarBuilder.TopBarDependency,
    VideoFeedItemBinder.Dependency, FeedbackBuilder.FeedbackDependency {

    private val pageIntent: PageIntent = NoteDetailPageIntent.from(activity.intent)
    private val contextWrapper = ContextWrapper(activity)
    private val pageEventSubject = fq4.d<PageEvent>()
    private val emptyItemShowSubject = fq4.d<EmptyItemShowEvent>()
    private val scrollBottomTracker = DetailFeedScrollBottomTracker()
    private val trackDataHelper = TrackDataHelper(pageIntent.getSource(), pageIntent.getSourceNoteId())
    private val feedbackPanelSubject = fq4.d<FeedbackPanelAction>()
    private val feedbackPanelEventSubject = fq4.d<Any>()
    private val presenter = DetailFeedPresenter(view)
    private val repository = DetailFeedRepository(pageIntent)
    private val screen = DetailFeedScreen(activity)
    private val timelyRecParamHelper = TimelyRecInterfaceParamHelper()
    private val guideManager = GuideManager()
    private val noteActionReport = CollectBtnTracker()
    private val visibilityStates = ItemVisibilityStatePublisher()
    private val headBarEvents = fq4.d<HeadBarEvent>()
    private val videoEvents = fq4.d<VideoEvent>()
    private val showCommentListSubject = fq4.d<ShowCommentListEvent>()
    private val accountStates = fq4.d<AccountState>()
    private val itemEvents = fq4.d<ItemEvent>()
    private val animationEvents = fq4.d<AnimationEvent>()
    private val indicatorEvents = fq4.d<IndicatorEvent>()
    private val indicatorSubject = fq4.d<ShowOrHideIndicator>()
    private val videoStates = fq4.d<VideoPlayState>()
    private val commentRepository = CommentReplyStore()
    private val noteRepository = NoteRepository()

    override fun pageIntent(): PageIntent = pageIntent
    override fun provideContextWrapper(): ContextWrapper = contextWrapper
    override fun pageEvents(): z<PageEvent> = pageEventSubject
    override fun emptyItemBinderShowSubject(): fq4.d<EmptyItemShowEvent> = emptyItemShowSubject
    override fun scrollBottomTracker(): DetailFeedScrollBottomTracker = scrollBottomTracker
    override fun provideTrackDataHelper(): TrackDataHelper = trackDataHelper
    override fun feedbackPanelActions(): fq4.d<FeedbackPanelAction> = feedbackPanelSubject
    override fun feedbackPanelEvents(): fq4.d<Any> = feedbackPanelEventSubject
    override fun provideActivityProvider(): ActivityProvider = object : ActivityProvider {
        override fun useDarkBackground(): Boolean =
            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
    override fun provideAdapter(): MultiTypeAdapter = presenter.adapter
    override fun provideScreenChangeListener(): DetailFeedScreen = screen
    override fun feedRepository(): DetailFeedRepository = repository
    override fun getPageIntent(): PageIntent = pageIntent
    override fun getPageEventsObserver(): z<PageEvent> = pageEventSubject
    override fun getTimelyRecParamHelper(): TimelyRecInterfaceParamHelper = timelyRecParamHelper
    override fun getLinkHelper(): GuideManager = guideManager
    override fun getNoteActionReport(): CollectBtnTracker = noteActionReport
    override fun itemVisibilityStatePublisher(): ItemVisibilityStatePublisher = visibilityStates
    override fun headBarEvents(): fq4.d<HeadBarEvent> = headBarEvents
    override fun videoEvents(): fq4.d<VideoEvent> = videoEvents
    override fun provideHeadBarEventSubject(): fq4.d<HeadBarEvent> = headBarEvents
    /** Where the page's items ask for a note's comment sheet. */
    override fun showCommentListEvents(): fq4.d<ShowCommentListEvent> = showCommentListSubject
    override fun scrollStates(): s_2<ScrollState> = presenter.scrollStates
    override fun refreshEvents(): s_2<RefreshEvent> = presenter.refreshEvents
    override fun feedEvents(): s_2<FeedEvent> = presenter.feedEvents
    override fun pageSwitches(): s_2<InteractionEvent> = presenter.pageSwitches
    override fun pageActions(): s_2<Any> = presenter.pageActions

    // What the image-note items are given of the page. An image note has no player, so no player
    // events, state or controller.
    override fun accountState(): z<AccountState> = accountStates
    override fun actionEvents(): fq4.d<ItemEvent> = itemEvents
    override fun animationEvents(): fq4.d<AnimationEvent> = animationEvents
    override fun commentRepository(): CommentReplyStore = commentRepository
    override fun detailLogger(): Logger = Logger
    override fun feedAction(): FeedAction = FeedAction()
    override fun feedFavor(): CollectModel = CollectModel()
    override fun followRepository(): FollowModel = FollowModel()
    override fun imageRepository(): BrowserConfig = BrowserConfig()
    override fun indicatorEvents(): fq4.d<IndicatorEvent> = indicatorEvents
    override fun indicatorSubject(): fq4.d<ShowOrHideIndicator> = indicatorSubject
    override fun likeRepository(): NoteLikeModel = NoteLikeModel()
    override fun noteDetailTracker(): CollectBtnTracker = noteActionReport
    /** The page covers its items' galleries (it is left, or its drawer opens) or uncovers them. */
    override fun noteFeedEvents(): fq4.d<GalleryEvent> = presenter.galleryEvents
    override fun noteRepository(): NoteRepository = noteRepository
    override fun noteSource(): NoteSource = if (pageIntent.isCompactMode()) NoteSource.VIDEO_FEED else NoteSource.NOTE_DETAIL
    override fun playEvents(): fq4.b<PlayEvent>? = null
    override fun playerState(): s_2<PlayerState>? = null
    override fun routerEvents(): fq4.b<RouterEvent>? = null
    override fun videoController(): VideoController? = null
    override fun videoState(): z<VideoPlayState> = videoStates

    override fun inject(controller: DetailFeedController) {
        controller.presenter = presenter
        controller.repository = repository
        controller.pageIntent = pageIntent
        controller.pageEvents = pageEventSubject
        controller.emptyItemShows = emptyItemShowSubject
        controller.scrollBottomTracker = scrollBottomTracker
        controller.feedbackPanel = FeedbackBuilder(activity, pageIntent.getSourceStr(), pageIntent.getSourceNoteId())
        controller.feedbackPanelActions = feedbackPanelSubject
        controller.feedbackPanelEvents = feedbackPanelEventSubject
        controller.visibilityStates = visibilityStates
        controller.headBarEvents = headBarEvents
        controller.showCommentListEvents = showCommentListSubject
        controller.contextWrapper = contextWrapper
    }
}

class DetailFeedPresenter(view: View) : BasePresenter<View>(view) {
    val adapter = MultiTypeAdapter()
    /** The position of the item the feed settles on, after each scroll and layout. */
    val settledPositions = fq4.d<Int>()
    /** The page's own scrolls that cover or uncover its items: the drawer, swipe back. */
    val scrollStates = fq4.d<ScrollState>()
    /** The page covers its items' galleries (it is left, or its drawer opens) or uncovers them. */
    val galleryEvents = fq4.d<GalleryEvent>()
    /** Each time the feed is refreshed with the notes the page loaded. */
    val refreshEvents = fq4.d<RefreshEvent>()
    val feedEvents = fq4.d<FeedEvent>()
    /** The person's switches between notes: each drag of the feed. */
    val pageSwitches = fq4.d<InteractionEvent>()
    /** The page came back to the front. */
    val pageActions = fq4.d<Any>()
    private val list: RecyclerView get() = view.findViewById<RecyclerView>(R.id.detailFeedList)!!

    override fun didLoad() {
        (view as PellaDexLayout).enableDragExit = true
        list.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) emitSettled()
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) pageSwitches.a(InteractionEvent(true))
            }
        })
        list.viewTreeObserver.addOnGlobalLayoutListener { emitSettled() }
        (view as PellaDexLayout).mOnSlideListener = object : PellaDexLayout.SlideListener {
            override fun onDragStart(edge: PellaDexLayout.Edge, isDrag: Boolean) {
                if (edge == PellaDexLayout.Edge.LEFT) scrollStates.a(ScrollState.DRAWER_SCROLLING)
            }
            override fun onOpened() = galleryEvents.a(GalleryStart())
            override fun onClosed() {
                scrollStates.a(ScrollState.DRAWER_SCROLLING_CANCEL)
                galleryEvents.a(GalleryStop())
            }
            override fun onExit(edge: PellaDexLayout.Edge) = scrollStates.a(ScrollState.SWIPE_BACK_SCROLLING)
            override fun onMoved() {}
            override fun onSlide(edge: PellaDexLayout.Edge) {}
        }
    }

    /** The page is left (GalleryStart: its galleries are covered), or comes back to the front. */
    fun onLifecycle(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> galleryEvents.a(GalleryStart())
            Lifecycle.Event.ON_RESUME -> {
                galleryEvents.a(GalleryStop())
                pageActions.a(DetailPageEvent())
            }
            else -> {}
        }
    }

    private fun emitSettled() {
        val position = (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) settledPositions.a(position)
    }

    fun show(items: List<Any>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /** Shows the notes the page loaded, the first page of the feed (first) or the next. */
    fun showLoaded(items: List<Any>, first: Boolean) {
        show(items)
        if (first) feedEvents.a(FeedEvent.Reset)
        refreshEvents.a(RefreshEvent())
    }

    /** The item on screen. */
    fun currentItem(): Any? =
        (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().let { adapter.items.getOrNull(it) }

    /** The return button of the item on screen, if the item has one. */
    fun currentReturnButton(): ReturnBtnInteractor? =
        (list.findViewHolderForAdapterPosition((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) as? LinkerViewHolder<*>)
            ?.linker?.children?.firstNotNullOfOrNull { it.controller as? ReturnBtnInteractor }

    fun scrollTo(position: Int) {
        if (position in 0 until adapter.itemCount) list.smoothScrollToPosition(position)
    }

    /** Opens the drawer on the profile of the note's author. */
    fun openDrawer(note: NoteFeed?) {
        view.findViewById<TextView>(R.id.profileNickname).text = note?.user?.nickname
        (view as PellaDexLayout).showPage(PellaDexLayout.SlidePage.Drawer)
    }
}

class DetailFeedController : Controller<DetailFeedPresenter, DetailFeedController, DetailFeedLinker>() {
    lateinit var repository: DetailFeedRepository
    lateinit var pageIntent: PageIntent
    lateinit var pageEvents: fq4.d<PageEvent>
    lateinit var emptyItemShows: fq4.d<EmptyItemShowEvent>
    lateinit var scrollBottomTracker: DetailFeedScrollBottomTracker
    lateinit var feedbackPanel: FeedbackBuilder
    lateinit var feedbackPanelActions: fq4.d<FeedbackPanelAction>
    lateinit var feedbackPanelEvents: fq4.d<Any>
    lateinit var visibilityStates: ItemVisibilityStatePublisher
    lateinit var headBarEvents: fq4.d<HeadBarEvent>
    private var currentPosition = RecyclerView.NO_POSITION
    /** A scroll asked for onto the loading footer: made again once the next page is in. */
    private var pendingScroll = RecyclerView.NO_POSITION
    lateinit var showCommentListEvents: fq4.d<ShowCommentListEvent>
    lateinit var contextWrapper: ContextWrapper
    /** The feedback panel last opened. */
    private var feedbackPanelLinker: FeedbackLinker? = null
    private val positionListener = VideoPositionListener(DetailStore())

    override fun onAttach(savedInstanceState: android.os.Bundle?) {
        super.onAttach(savedInstanceState)
        val component = linker!!.component
        val attach: (Any?) -> Unit = { linker?.attachChild(it as Linker<*, *, *>) }
        val detach: (Any?) -> Unit = { linker?.detachChild(it as Linker<*, *, *>) }
        @Suppress("UNCHECKED_CAST")
        presenter.adapter.register(ErrorDetail::class.java as Class<Any>, ItemLinkerFactory(component as ErrorPageBuilder.ErrorPageDependency, attach, detach))
        presenter.adapter.register(EmptyItemData::class.java, EmptyItemBinder(component, attach, detach))
        // The notes, one item binder per note type; a type without one shows as an image note.
        presenter.adapter.register(NoteFeed::class.java).to(ImagesItemBinder(component as ImagesItemPage, attach, detach), VideoFeedItemBinder(component as VideoFeedItemBinder.Dependency, attach, detach))
            .withKotlinClassLinker { _, note -> noteItems[note.type] ?: ImagesItemBinder::class }
        pageEvents.subscribeWithScope(this) { onPageEvent(it) }
        emptyItemShows.subscribeWithScope(this) { onFooterShown(it) }
        presenter.settledPositions.subscribeWithScope(this) { onItemSettled(it) }
        feedbackPanelActions.subscribeWithScope(this) { onFeedbackPanelAction(it) }
        feedbackPanelEvents.subscribeWithScope(this) { onFeedbackPanelEvent(it) }
        showCommentListEvents.subscribeWithScope(this) { openCommentList(it) }
        contextWrapper.lifecycleEvents().subscribeWithScope(this) { presenter.onLifecycle(it) }
        // Each follow change (an item's button, a dialog's) reaches the authors of the feed's notes.
        AppEventBus.observe(FollowStateChangeEvent::class.java).subscribeWithScope(this) { changed ->
            repository.feedList().filterIsInstance<NoteFeed>().filter { it.user.id == changed.userId }.forEach { it.user.followed = changed.followed }
        }
        loadMore()
    }

    /**
     * The item on screen changed: it and the one before hear of it, the top bar hears the note, and
     * the position listener hears of the first item and of a video item.
     */
    private fun onItemSettled(position: Int) {
        if (position == currentPosition) return
        if (currentPosition != RecyclerView.NO_POSITION) visibilityStates.publish(currentPosition, ItemVisibilityState.INVISIBLE)
        else positionListener.onFirstItemShown { position }
        currentPosition = position
        if ((repository.items().getOrNull(position) as? NoteFeed)?.type == "video") positionListener.onVideoItemShown { position }
        visibilityStates.publish(position, ItemVisibilityState.VISIBLE)
        (repository.items().getOrNull(position) as? NoteFeed)?.let { headBarEvents.a(HeadBarEvent.NoteSwitched(it)) }
    }

    private fun loadMore() {
        val first = repository.feedList().isEmpty()
        repository.loadMore().observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, {
                presenter.showLoaded(it, first)
                if (pendingScroll != RecyclerView.NO_POSITION) presenter.scrollTo(pendingScroll)
                pendingScroll = RecyclerView.NO_POSITION
            }, { Logger.logError(it) })
    }

    private fun onPageEvent(event: PageEvent) {
        when (event.webstressId) {
            PageEventType.SCROLL_TO -> {
                // Binding the footer loads the next page, whose arrival stops the scroll: it is made again then.
                if ((presenter.adapter.items.getOrNull(event.targetPosition) as? EmptyItemData)?.isLoadMore == true) pendingScroll = event.targetPosition
                presenter.scrollTo(event.targetPosition)
            }
            PageEventType.ERROR_PAGE -> event.note?.let { presenter.show(repository.remove(it)) }
            PageEventType.OPEN_DRAWER -> presenter.openDrawer(event.note as? NoteFeed)
        }
    }

    /**
     * An item asked for the feedback panel: it opens on the item's note, or on the note on screen,
     * once the note's widgets are loaded (without them when they fail to load).
     */
    private fun onFeedbackPanelAction(action: FeedbackPanelAction) {
        if (action !is FeedbackPanelPop) return
        val note = action.note ?: presenter.currentItem() as? NoteFeed ?: return
        val widgets = ServiceRegistry.instance.getService(NoteDetailService::class.java)?.asyncWidgets(note.id)
        (widgets ?: Observable.just(AsyncWidgetsEntity())).onErrorReturn { Logger.logError(it); AsyncWidgetsEntity() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(this) { feedbackPanelLinker = feedbackPanel.open(action, note, feedbackPanelEvents, it) }
    }

    /**
     * The panel's co-produce row opens the co-produce dialog on the panel's note and image; no
     * editor link comes with a note's co-produce entry, so the dialog's picks are tracked only.
     */
    private fun onFeedbackPanelEvent(event: Any) {
        if (event !is FeedbackItem || event.type != FeedbackType.CO_PRODUCE_NOTE) return
        val bean = feedbackPanelLinker?.controller?.feedbackBean ?: return
        val image = bean.imageInfo ?: return
        CoProduceNoteDialog(presenter.view.context, CoProduceNoteArguments(bean.noteId, listOf(CoProduceImage(image.url)), "")).show()
    }

    /** Opens the comment sheet of the event's note (the first note when it names none); a video note's is its comment panel. */
    private fun openCommentList(event: ShowCommentListEvent) {
        val note = event.note ?: repository.items().firstOrNull { it is NoteFeed } as NoteFeed? ?: return
        if (note.type == "video") {
            VideoCommentListDialog(contextWrapper, note, pageIntent.getSourceStr(), TrackDataHelper(pageIntent.getSource(), pageIntent.getSourceNoteId())).show()
        } else {
            NoteDetailCommentListDialog(contextWrapper, note, pageIntent.getSourceStr()).show()
        }
    }

    /** While the loading footer shows, the bottom-dwell time runs and the next page loads. */
    private fun onFooterShown(event: EmptyItemShowEvent) {
        if (!event.loadMore) return
        scrollBottomTracker.startTime = SystemClock.uptimeMillis()
        scrollBottomTracker.noteFeed = repository.items().lastOrNull { it is NoteFeed } as NoteFeed?
        scrollBottomTracker.source = pageIntent.getSourceStr()
        scrollBottomTracker.position = event.position
        loadMore()
    }
}

/** The item binder of each note type: "normal" image notes, "video" notes. */
private val noteItems: Map<String, KClass<out ItemViewDelegate<NoteFeed, *>>> = mapOf(
    "normal" to ImagesItemBinder::class,
    "video" to VideoFeedItemBinder::class,
)
