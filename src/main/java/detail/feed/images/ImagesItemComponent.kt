package detail.feed.images

import adapter.AdapterHelper
import apmtrack.NoteRouteHelper
import browser.BrowserConfig
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.notebase.notedetail.service.NoteDetailService
import io.reactivex.android.schedulers.AndroidSchedulers
import serviceloader.ServiceRegistry
import com.xingin.notebase.entities.notedetail.DetailNoteFeedHolder
import commentevent.ShowCommentListEvent
import commentevent.commentCountChanges
import contenttoggle.ContentVisibilityEvent
import events.NoteDetailEvent
import click.ClickType
import feed.FeedSplitter
import feedback.FeedbackBuilder
import feedback.FeedbackPanelAction
import feedback.FeedbackPanelPop
import feedback.PopTrigger
import feeditem.FeedEvent
import galleryaction.GalleryAction
import imageaction.ImageActionEvent
import immersive.ImmersiveChangeEvent
import interaction.InteractionEvent
import itemaction.ItemAction
import java.util.concurrent.TimeUnit
import leadinfo.LeadInfoModel
import logging.Logger
import notecontent.ItemState
import noteaction.CommentCountChangedEvent
import noteaction.NoteAction
import noteaction.NoteFeedHolderEvent
import noteaction.NoteLikeEvent
import noteargs.NoteDetailArguments
import notedata.NoteCollectInterface
import notedata.NoteFeedSource
import notedetail.ActivityRouter
import notelike.NoteLikeModel
import pageevent.GalleryEvent
import pageevent.RefreshEvent
import photonoteitem.BelvaVanItemData
import player.progress.ImageAutoPlayAction
import player.progress.IndexUpdateAction
import player.progress.ScrollPercent
import rxext.subscribeWithScope
import scrollaction.ScrollAction
import scrollstate.ScrollState
import selection.SelectedEvent
import selection.SelectionState
import showhide.ShowOrHideEvent
import subjects.DetailStore
import subjects.ObservableSubject
import tracksource.TrackSourceInfo
import viewstate.ViewState
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.repository.DetailFeedRepository
import guide.GuideManager
import gp4.s_2
import androidx.recyclerview.widget.RecyclerView
import itembinder.LifecycleEvent
import markdata.MarkBaseData
import noteaction.CollectBtnTracker
import page.PageIntent
import pageevent.PageEvent
import screen.ScreenChangeListener
import timelyrec.TimelyRecInterfaceParamHelper
import trackdata.TrackDataHelper
import video.VideoEvent
import visibility.ItemVisibilityState
import visibility.ItemVisibilityStatePublisher
import wrapper.ContextWrapper

/** What the page gives its image-note items besides the item builder's own dependency. */
interface ImagesItemPage : ImagesItemBuilder.ImagesItemDependency, FeedbackBuilder.FeedbackDependency {
    fun getPageIntent(): PageIntent
    fun getPageEventsObserver(): gp4.z<PageEvent>
    fun getTimelyRecParamHelper(): TimelyRecInterfaceParamHelper
    fun getLinkHelper(): GuideManager
    fun getNoteActionReport(): CollectBtnTracker
    fun itemVisibilityStatePublisher(): ItemVisibilityStatePublisher
    fun headBarEvents(): fq4.d<itemevent.HeadBarEvent>
    fun videoEvents(): fq4.d<VideoEvent>
    fun showCommentListEvents(): fq4.d<ShowCommentListEvent>
    /** The page's own scrolls that cover or uncover its items: the drawer, swipe back. */
    fun scrollStates(): s_2<ScrollState>
    /** Each time the page refreshes its feed with the notes it loaded. */
    fun refreshEvents(): s_2<RefreshEvent>
    /** Changes to the page's feed. */
    fun feedEvents(): s_2<FeedEvent>
    /** The person's switches between the notes of the feed. */
    fun pageSwitches(): s_2<InteractionEvent>
    /** The page's events for its items' galleries: it came back to the front (DetailPageEvent). */
    fun pageActions(): s_2<Any>
}

/**
 * The component of one image-note item: injects its controller and serves its children (author
 * row, return and collect buttons, the image gallery and its photo pages) from the item's own
 * streams and the page's services.
 */
class ImagesItemComponent(
    private val scope: ImagesItemBuilder.ImagesItemViewScope,
    private val page: ImagesItemPage
) : ImagesItemBuilder.ImagesItemParent, like.LikeBuilder.NoteLikeDeps {

    /** The item's visibility, as its controller forwards the page's. */
    private val itemStateSubject = fq4.d<Pair<Int, ItemVisibilityState>>()
    private val engageSubject = fq4.d<MarkBaseData>()

    // The gallery's channels: its actions (taps, slides, stickers), the auto-play timeline, the note
    // the page settled on, and the page's events that cover or refresh the item.
    private val galleryActions = DetailStore<Any>()
    private val autoPlayTimeline = DetailStore<ImageAutoPlayAction>()
    private val settledNotes = DetailStore<IndexUpdateAction>()
    private val selectedImages = DetailStore<SelectedEvent>()
    private val galleryIndexes = DetailStore<Int>()
    private val galleryRests = DetailStore<Int>()
    private val galleryStreams = GalleryStreams()
    /** What the gallery tells its auto-play, and the auto-play's steps to the next image. */
    private val autoPlayActions = DetailStore<GalleryAction>()
    private val noteActions = DetailStore<NoteAction>()
    private val leadInfo = ObservableSubject<LeadInfoModel>()
    private val routeHelper = NoteRouteHelper()
    /** The item's clicks, as its presenter tells them, and its immersive mode and content changes. */
    private val clicks = fq4.d<ClickType>()
    private val immersiveChanges = fq4.b<ImmersiveChangeEvent>()
    private val noteContentEvents = fq4.b<ItemState>()
    private lateinit var itemController: ImagesFeedController
    private var overlaysHidden = false

    /**
     * The channels of the gallery and its photo pages. The page's scrolls, refreshes, comings and
     * goings reach the first five and interactions while the item lives (see inject).
     */
    private class GalleryStreams {
        val galleryEvents = DetailStore<Any>()
        val pageEvents = DetailStore<GalleryEvent>()
        val scrollStates = DetailStore<ScrollState>()
        val refreshEvents = DetailStore<RefreshEvent>()
        val feedEvents = DetailStore<FeedEvent>()
        val photoLists = DetailStore<Pair<Int, ArrayList<BelvaVanItemData>>>()
        val pageScrolls = DetailStore<SelectionState>()
        val interactions = DetailStore<InteractionEvent>()
        val visibility = DetailStore<Boolean>()
        val commentEvents = DetailStore<NoteDetailEvent>()
        val itemActions = DetailStore<Pair<ItemAction, Int>>()
    }

    /** The note the item shows now, and what its engage units know of it and say of it. */
    private var note = NoteFeed()
    private val engageActions = fq4.d<Any>()
    private val noteArguments = NoteDetailArguments(page.getPageIntent(), page.provideTrackDataHelper())
    private val commentLeads = ObservableSubject<BulletCommentLead>()
    private val noteRouter = ActivityRouter(TrackSourceInfo(page.getPageIntent().getSource(), page.getPageIntent().getSourceNoteId()))

    init {
        // The page settling on a note tells each gallery whether its note is the one on screen.
        itemStateSubject.R { it.second == ItemVisibilityState.VISIBLE }
            .g0 { IndexUpdateAction(ScrollPercent.PERCENT_100, it.first) }.d(settledNotes)
        // The gallery list comes to rest, then tells on which image: a photo page's animated image
        // starts on the rest and stops when the image is another.
        selectedImages.g0 { RecyclerView.SCROLL_STATE_IDLE }.d(galleryRests)
        selectedImages.g0 { it.position }.d(galleryIndexes)

        // Each bind tells the engage units of the note the item now shows. A like goes to the
        // backend, and the comment button asks the page for this note's comments.
        scope.updateObservable.subscribe { (_, bound, _) ->
            note = bound
            noteArguments.noteId = bound.id
            engageActions.a(NoteFeedHolderEvent(DetailNoteFeedHolder(bound)))
            // The note's widgets carry the lead the comment input shows.
            ServiceRegistry.instance.getService(NoteDetailService::class.java)?.asyncWidgets(bound.id)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ widgets -> widgets.bulletCommentLead?.takeIf { note === bound }?.let(commentLeads::a) }, Logger::logError)
        }
        engageActions.subscribe { action ->
            when (action) {
                is NoteLikeEvent -> NoteLikeModel().like(note.id, action.liked).subscribe({}, Logger::logError)
                is ShowCommentListEvent -> page.showCommentListEvents().a(ShowCommentListEvent(note))
            }
        }
    }

    fun bindTrackHelper(presenter: NoteDetailPresenter) {
        presenter.pageIntentImpl = page.getPageIntent()
    }

    @Suppress("UNCHECKED_CAST")
    override fun inject(controller: ImagesFeedController) {
        controller.presenter = NoteDetailPresenter(scope.view)
        controller.updateDateObservable = scope.updateObservable
        controller.lifecycleObservable = scope.lifecycleObservable as s_2<Pair<LifecycleEvent, Int>>
        controller.contextWrapper = page.provideContextWrapper()
        controller.adapter = provideAdapter()
        controller.dataHelper = page.provideTrackDataHelper()
        controller.pageIntentImpl = page.getPageIntent()
        controller.itemVisibilityStateSubject = itemStateSubject
        controller.itemVisibilityStatePublisher = page.itemVisibilityStatePublisher()
        controller.trackHelper = page.provideTrackDataHelper()
        controller.videoEventsObserver = page.videoEvents()
        controller.cardEventSubject = fq4.d()
        controller.imageGalleryActionSubject = galleryActions
        controller.scheduleTimeLine = fq4.d()
        controller.trackEventSubject = fq4.d()
        controller.headBarEventPublishSubject = page.headBarEvents()
        controller.noteActionReportInterface = page.getNoteActionReport()
        controller.feedBackPanelPopAction = page.feedbackPanelActions()
        controller.feedSplitter = FeedSplitter()
        controller.videoStateObserver = page.videoState()
        controller.multiTypeClickSubject = clicks
        controller.clickEventsObservable = clicks
        controller.immersiveChangObservable = immersiveChanges
        controller.noteContentEventSubject = noteContentEvents
        itemController = controller
        // While the item lives, the page's streams reach its gallery.
        page.noteFeedEvents().subscribeWithScope(controller, galleryStreams.pageEvents::a)
        page.scrollStates().subscribeWithScope(controller, galleryStreams.scrollStates::a)
        page.refreshEvents().subscribeWithScope(controller, galleryStreams.refreshEvents::a)
        page.feedEvents().subscribeWithScope(controller, galleryStreams.feedEvents::a)
        page.pageSwitches().subscribeWithScope(controller, galleryStreams.interactions::a)
        page.pageActions().subscribeWithScope(controller, galleryStreams.galleryEvents::a)
        // While the item lives, its gallery's auto-play timeline ticks (in image mode the gallery
        // steps on a ScrollNext every 12 ticks); a tap on a photo shows or hides the note's overlays.
        var time = 0L
        gp4.s_2.O0(AUTO_PLAY_TICK_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).repeat()
            .subscribeWithScope(controller) {
                autoPlayTimeline.a(ImageAutoPlayAction(++time))
                if (page.getPageIntent().isImageMode() && time % 12 == 0L) autoPlayActions.a(ScrollAction.ScrollNext)
            }
        noteActions.subscribeWithScope(controller) {
            if (it is ShowOrHideEvent) {
                overlaysHidden = !overlaysHidden
                ImageToggleHandler(controller)(ContentVisibilityEvent(overlaysHidden))
            }
        }
        // A long press on a photo opens the page's feedback panel on the note, at that image.
        galleryActions.subscribeWithScope(controller) {
            if (it is ImageActionEvent) page.feedbackPanelActions().a(FeedbackPanelPop(PopTrigger.LONG_PRESS, controller.noteFeed, it.position))
        }
        // A comment posted on the note or deleted counts on it, and its engage units show the count.
        commentCountChanges().filter { it.first == note.id }.subscribeWithScope(controller) { (_, by) ->
            note.commentsCount += by
            engageActions.a(CommentCountChangedEvent())
        }
    }

    override fun provideContextWrapper(): ContextWrapper = page.provideContextWrapper()
    override fun provideAdapter(): MultiTypeAdapter = page.provideAdapter()!!
    override fun provideTrackDataHelper(): TrackDataHelper = page.provideTrackDataHelper()
    override fun provideScreenChangeListener(): ScreenChangeListener = page.provideScreenChangeListener()!!
    override fun getPageIntent(): PageIntent = page.getPageIntent()
    override fun getPageEventsObserver(): gp4.z<PageEvent> = page.getPageEventsObserver()
    override fun getLinkHelper(): GuideManager = page.getLinkHelper()
    override fun getTimelyRecParamHelper(): TimelyRecInterfaceParamHelper = page.getTimelyRecParamHelper()
    override fun getNoteActionReport(): CollectBtnTracker = page.getNoteActionReport()
    override fun getVideoFeedRepo(): DetailFeedRepository = page.feedRepository()
    override fun getAsyncWidgetEntityObservable(): s_2<Triple<() -> Int, NoteFeed, Any?>> =
        scope.updateObservable as s_2<Triple<() -> Int, NoteFeed, Any?>>
    override fun getItemStateSubject(): fq4.h_2<Pair<Int, ItemVisibilityState>> = itemStateSubject
    override fun getTrackSubject(): fq4.h_2<MarkBaseData> = engageSubject
    override fun getNoteActionHelper(): notetracker.NoteTracker = notetracker.NoteTracker

    override fun feedRepository(): DetailFeedRepository = page.feedRepository()
    /** The item always has its engage bar. */
    override fun feedConfig(): FeedConfig = FeedConfig(true)
    override fun feedbackPanelActions(): fq4.d<FeedbackPanelAction> = page.feedbackPanelActions()
    override fun feedbackPanelEvents(): fq4.d<Any> = page.feedbackPanelEvents()
    override fun provideHeadBarEventSubject(): fq4.d<itemevent.HeadBarEvent> = page.headBarEvents()

    // The gallery's dependency.
    override fun pageIntent(): PageIntent = page.getPageIntent()
    override fun imageGalleryActionSubject(): DetailStore<Any> = galleryActions
    override fun imageLoadStream(): s_2<Triple<() -> Int, NoteFeed, Any>> = scope.updateObservable
    override fun tipDismissStream(): s_2<Pair<ViewState, Int>> = scope.lifecycleObservable as s_2<Pair<ViewState, Int>>
    override fun itemStateSubject(): fq4.h_2<Pair<Int, ItemVisibilityState>> = itemStateSubject
    override fun shareStream(): DetailStore<ImageAutoPlayAction> = autoPlayTimeline
    override fun imageSelectStream(): DetailStore<IndexUpdateAction> = settledNotes
    override fun layoutStream(): DetailStore<SelectedEvent> = selectedImages
    override fun galleryActionStream(): DetailStore<Any> = galleryStreams.galleryEvents
    override fun pageEventStream(): DetailStore<GalleryEvent> = galleryStreams.pageEvents
    override fun scrollStateStream(): s_2<ScrollState> = galleryStreams.scrollStates
    override fun scrollEventStream(): DetailStore<RefreshEvent> = galleryStreams.refreshEvents
    override fun feedEventStream(): DetailStore<FeedEvent> = galleryStreams.feedEvents
    override fun actionStream(): DetailStore<GalleryAction> = autoPlayActions
    override fun photoListStream(): DetailStore<Pair<Int, ArrayList<BelvaVanItemData>>> = galleryStreams.photoLists
    override fun pageScrollStream(): DetailStore<SelectionState> = galleryStreams.pageScrolls
    override fun pageSwitchStream(): fq4.h_2<InteractionEvent> = galleryStreams.interactions

    // The gallery's photo pages' dependency.
    override fun getItemDataHelper(): NoteFeedSource = object : NoteFeedSource {
        override fun getNoteFeed(): NoteFeed = itemController.noteFeed
    }
    override fun getImageRepository(): BrowserConfig = BrowserConfig()
    override fun getTrackingRecorder(): NoteRouteHelper = routeHelper
    /** The gallery list's scroll state each time it rests on an image. */
    override fun getPositionStream(): s_2<Int> = galleryRests
    override fun getIndexSubject(): fq4.h_2<Int> = galleryIndexes
    override fun getFollowSubject(): fq4.b<LeadInfoModel> = leadInfo
    override fun getImageActionSubject(): fq4.d<NoteAction> = noteActions
    override fun getVisibilityObservable(): gp4.z<Boolean> = galleryStreams.visibility
    override fun getTrackRouter(): ActivityRouter = noteRouter
    override fun getCommentSubject(): fq4.h_2<NoteDetailEvent> = galleryStreams.commentEvents
    override fun getStatusPairStream(): gp4.z<Pair<ItemAction, Int>> = galleryStreams.itemActions
    override fun getCountPairStream(): s_2<Pair<ItemAction, Int>> = galleryStreams.itemActions
    override fun getScrollDataProvider(): AdapterHelper = AdapterHelper(provideAdapter())

    override fun getNoteTracker(): NoteFeedSource = object : NoteFeedSource {
        override fun getNoteFeed(): NoteFeed = note
    }
    override fun getNoteDataSource(): NoteCollectInterface = NoteCollectInterface()
    override fun getNoteActionInterface(): CollectBtnTracker = page.getNoteActionReport()
    override fun getBulletCommentSubject(): ObservableSubject<BulletCommentLead> = commentLeads
    override fun getCommentLeadInfoSubject(): ObservableSubject<BulletCommentLead> = commentLeads
    override fun getNoteActionReporter(): CollectBtnTracker = page.getNoteActionReport()
    override fun getNoteDetailController(): ActivityRouter = noteRouter
    override fun getActionObservable(): fq4.e<Any> = engageActions
    override fun getArguments(): NoteDetailArguments = noteArguments

    private companion object {
        /** One unit of the gallery's auto-play timeline; the gallery moves on every 12. */
        const val AUTO_PLAY_TICK_MS = 250L
    }
}
