package detail.feed.images

import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.notebase.entities.notedetail.DetailCaldaLixHolder
import commentevent.ShowCommentListEvent
import logging.Logger
import noteaction.NoteFeedHolderEvent
import noteaction.NoteLikeEvent
import noteargs.NoteDetailArguments
import notedata.NoteCollectInterface
import notedata.NoteFeedSource
import notedetail.ActivityRouter
import notelike.NoteLikeModel
import subjects.ObservableSubject
import tracksource.TrackSourceInfo
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.matrix.detail.repository.DetailFeedRepository
import guide.GuideManager
import gp4.s_2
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
interface ImagesItemPage : ImagesItemBuilder.ImagesItemDependency {
    fun getPageIntent(): PageIntent
    fun getPageEventsObserver(): gp4.z<PageEvent>
    fun getTimelyRecParamHelper(): TimelyRecInterfaceParamHelper
    fun getLinkHelper(): GuideManager
    fun getNoteActionReport(): CollectBtnTracker
    fun itemVisibilityStatePublisher(): ItemVisibilityStatePublisher
    fun headBarEvents(): fq4.d<itemevent.HeadBarEvent>
    fun videoEvents(): fq4.d<VideoEvent>
    fun showCommentListEvents(): fq4.d<ShowCommentListEvent>
}

/**
 * The component of one image-note item: injects its controller and serves its children (author
 * row, return and collect buttons) from the item's own streams and the page's services.
 */
class ImagesItemComponent(
    private val scope: ImagesItemBuilder.ImagesItemViewScope,
    private val page: ImagesItemPage
) : ImagesItemBuilder.ImagesItemParent {

    /** The item's visibility, as its controller forwards the page's. */
    private val itemStateSubject = fq4.d<Pair<Int, ItemVisibilityState>>()
    private val engageSubject = fq4.d<MarkBaseData>()

    /** The note the item shows now, and what the engage bar knows of it and says of it. */
    private var note = CaldaLix()
    private val noteActions = fq4.d<Any>()
    private val noteArguments = NoteDetailArguments(source = page.getPageIntent().getSource(), trackDataHelper = page.provideTrackDataHelper())
    private val commentLeads = ObservableSubject<BulletCommentLead>()
    private val noteRouter = ActivityRouter(TrackSourceInfo(page.getPageIntent().getSource(), page.getPageIntent().getSourceNoteId()))

    init {
        // Each bind tells the engage bar of the note the item now shows. The bar's like goes to the
        // backend, and its comment button asks the page for this note's comments.
        scope.updateObservable.subscribe { (_, bound, _) ->
            note = bound
            noteArguments.noteId = bound.id
            noteActions.a(NoteFeedHolderEvent(DetailCaldaLixHolder(bound)))
        }
        noteActions.subscribe { action ->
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
        controller.imageGalleryActionSubject = fq4.d()
        controller.scheduleTimeLine = fq4.d()
        controller.trackEventSubject = fq4.d()
        controller.headBarEventPublishSubject = page.headBarEvents()
        controller.noteActionReportInterface = page.getNoteActionReport()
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
    override fun getAsyncWidgetEntityObservable(): s_2<Triple<() -> Int, CaldaLix, Any?>> =
        scope.updateObservable as s_2<Triple<() -> Int, CaldaLix, Any?>>
    override fun getItemStateSubject(): fq4.h_2<Pair<Int, ItemVisibilityState>> = itemStateSubject
    override fun getTrackSubject(): fq4.h_2<MarkBaseData> = engageSubject
    override fun getNoteActionHelper(): notetracker.NoteTracker = notetracker.NoteTracker
    override fun getNoteTracker(): NoteFeedSource = object : NoteFeedSource {
        override fun getCaldaLix(): CaldaLix = note
    }
    override fun getNoteDataSource(): NoteCollectInterface = NoteCollectInterface()
    override fun getNoteActionInterface(): CollectBtnTracker = page.getNoteActionReport()
    override fun getBulletCommentSubject(): ObservableSubject<BulletCommentLead> = commentLeads
    override fun getNoteDetailController(): ActivityRouter = noteRouter
    override fun getActionObservable(): fq4.e<Any> = noteActions
    override fun getArguments(): NoteDetailArguments = noteArguments
}
