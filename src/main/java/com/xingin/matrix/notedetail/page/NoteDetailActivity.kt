/*
 * Builds an image note's detail page in code and hands every unit one shared ImageNotePage to read
 * from. onCreate stacks the share row, the note body, a row with the collect and comment buttons,
 * and a half-screen comment pager in a vertical column inside a ScrollView. It then attaches each
 * unit and calls load last. ImageNotePage reads the note id and source from the intent and
 * implements the dependency interfaces the builders are given. It also holds the stores and
 * streams they read, and load fills them in a set order once the note and its widgets have both
 * arrived.
 */
package com.xingin.matrix.notedetail.page

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.notedetail.collect.CollectBtnInjector
import app.notedetail.collect.CollectBuilder
import app.notedetail.collect.CollectController
import app.notedetail.collect.CollectLinker
import app.notedetail.comment.CommentBtnBuilder
import app.notedetail.comment.CommentBtnComponentImpl
import app.notedetail.comment.CommentBtnController
import app.notedetail.imageinfo.ImageInfoController
import app.notedetail.imageinfo.ImageInfoController2
import app.notedetail.NoteDetailCommentListDialog
import app.noteshare.FeedInjector
import app.noteshare.ShareFeedBuilder
import app.noteshare.ShareFeedController
import app.noteshare.ShareFeedInteractor
import apmtrack.NoteRouteHelper
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.R
import com.xingin.matrix.notedetail.notewithcomment.commentcontainer.NoteDetailCommentContainerView
import com.xingin.notebase.entities.notedetail.DetailNoteFeedHolder
import com.xingin.notebase.notedetail.service.NoteDetailService
import commentevent.ShowCommentListEvent
import commentevent.commentCountChanges
import detailevents.NoteDetailEvent
import detailintent.NoteDetailPageIntent
import feedback.FeedbackBean
import imageconfig.ImageInfoConfig
import io.reactivex.Observable
import leadinfo.LeadInfoModel
import linkerchain.ImageLeadInfoModel
import linkerdata.CommentBtnData
import notedata.NoteCollectInterface
import noteaction.CollectBtnTracker
import notedetail.ActivityRouter
import note.NoteDataManager
import noteaction.CommentCountChangedEvent
import noteaction.NoteFeedHolderEvent
import noteargs.NoteDetailArguments
import notedata.NoteFeedSource
import noteevents.ImpressionEvent
import noteevents.ViewCreatedEvent
import noteinfo.ImageInfoDetailRouter
import notestate.NoteDetailState
import rxext.subscribeWithScope
import serviceloader.ServiceRegistry
import subjects.DetailStore
import subjects.ObservableSubject
import trackdata.TrackDataHelper
import tracksource.TrackSourceInfo
import widgets.AsyncWidgetsEntity
import wrapper.ContextWrapper
import com.xingin.android.redutils.base.XhsActivity

/**
 * The single image note's detail page, opened by ROUTE with the note's id (PageIntent.NOTE_ID): the
 * note's share entry, its body (its text and the sections its async widgets add), its collect and
 * comment buttons, then the pager of the own note's comments and its likes and collects.
 */
class NoteDetailActivity : XhsActivity() {
    /**
     * Set once in onCreate before any builder runs, because every builder takes it. Outside code
     * can read it but not replace it, and reading it before onCreate throws.
     */
    lateinit var page: ImageNotePage
        private set

    /**
     * The order matters. page must exist before the builders, page.body must be set before load
     * because load scopes its subscriptions to body.controller, and every unit is attached before
     * load produces any data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A ScrollView accepts only one child, so all rows go into this column and the column goes
        // into the scroll view.
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(this).apply { addView(column) }
        setContentView(scroll)
        page = ImageNotePage(this)
        val shareRow = ShareFeedBuilder(page).createView(column).apply { id = com.xingin.matrix.notedetail.R.id.matrixShareFeedRow }
        column.addView(shareRow)
        val shareController = ShareFeedController()
        val share = ShareFeedInteractor(shareRow, shareController, FeedInjector(ShareFeedBuilder.ShareFeedRouter(shareRow, shareController), page))
        // createView hands the body's view to the lambda, which adds it to the column. The
        // returned controller is kept in page.body so that load and onDestroy can reach it.
        page.body = ImageInfoController(page).createView(column) { column.addView(it) }
        val buttons = LinearLayout(this).also { column.addView(it) }
        val collectView = CollectBuilder(page).createView(buttons).also { buttons.addView(it) }
        // The linker gets the same view and controller twice, directly and through the view holder
        // inside its injector. The comment button on the next lines is wired the same way.
        val collect = CollectController().let { CollectLinker(collectView, it, CollectBtnInjector(CollectBuilder.CollectViewHolder(collectView, it), page)) }
        val commentView = CommentBtnBuilder(page).createView(buttons).also { buttons.addView(it) }
        val comment = CommentBtnController().let { CommentBtnData(commentView, it, CommentBtnComponentImpl(CommentBtnBuilder.CommentBtnHolder(commentView, it), page)) }
        // The pager's height is half the screen height in pixels, so on a 2400 px tall screen it
        // is 1200 px.
        column.addView(NoteDetailCommentContainerView(this).apply {
            id = R.id.matrix_comment_and_agree_viewpager
            getRealViewPager2().adapter = BlankPages(2)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels / 2))
        // Attaching happens only after every view is in the column, and before page.load, so the
        // units are attached when the loaded note arrives.
        page.body.dispatchAttach(savedInstanceState)
        share.dispatchAttach(savedInstanceState)
        collect.dispatchAttach(savedInstanceState)
        comment.dispatchAttach(savedInstanceState)
        // A new ImpressionEvent is built for page.actions on every scroll change, however small.
        scroll.setOnScrollChangeListener { _, _, _, _, _ -> page.actions.a(ImpressionEvent()) }
        // load comes last, after all four units have been attached.
        page.load()
    }

    /**
     * The body is detached before the activity's own teardown runs.
     */
    override fun onDestroy() {
        page.body.dispatchDetach()
        super.onDestroy()
    }

    /** The pages of the comment-and-agree pager, left blank here. */
    private class BlankPages(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * ViewPager2 requires its pages to fill it, so each page is an empty FrameLayout that
         * matches its parent in both directions.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {}

        /**
         * The pages stay blank, so there is nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        /**
         * The page count is fixed when the adapter is built; onCreate passes 2.
         */
        override fun getItemCount() = count
    }

    companion object {
        const val ROUTE = "xhsdiscover://note_detail/image"
    }
}

/** What the page gives its note's body: the note, its widgets and the page's streams. */
class ImageNotePage(private val activity: XhsActivity) : ImageInfoController.ImageInfoDependency, ShareFeedBuilder.ShareFeedDependency,
    CollectBuilder.CollectComponent, CommentBtnBuilder.CommentBtnDependency {
    /**
     * This reads activity.intent when the page is constructed, so the page must be created after
     * the activity has its intent, as it is in onCreate.
     */
    private val pageIntent = NoteDetailPageIntent.from(activity.intent)
    /**
     * noteType is left unset here and filled in by load once the note has arrived.
     */
    private val arguments = NoteDetailArguments(pageIntent.getSourceNoteId(), pageIntent.getSource(), tabVisible = true)
    private val contextWrapper = ContextWrapper(activity)
    private val trackDataHelper = TrackDataHelper(pageIntent.getSource(), pageIntent.getSourceNoteId())
    private val noteData = DetailStore<NoteDataManager>()
    private val widgets = DetailStore<AsyncWidgetsEntity>()
    private val empty = ObservableSubject<Unit>()
    private val leadInfo = ObservableSubject<BulletCommentLead>()
    private val leadStream = ObservableSubject<LeadInfoModel>()
    private val galleryActions = DetailStore<Any>()
    private val pageActions = DetailStore<Any>()
    private val config = ImageInfoConfig()
    /**
     * Starts as an empty NoteFeed. load replaces it only when the loaded note matches the
     * requested id, and the feed source, the comment sheet and the comment count all read the
     * current value.
     */
    private var note = NoteFeed()
    private val noteUpdates = DetailStore<Triple<() -> Int, NoteFeed, Any>>()
    private val noteWidgets = DetailStore<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>>()
    private val noteActionReport = CollectBtnTracker()
    private val noteRouter = ActivityRouter(TrackSourceInfo(pageIntent.getSource(), pageIntent.getSourceNoteId()))

    /**
     * Assigned by the activity before load, which scopes its subscriptions to body.controller and
     * would throw if this were still unset.
     */
    lateinit var body: ImageInfoController2

    /** The note's actions, heard by the body's units. */
    val actions = fq4.d<Any>()

    /**
     * The sheet uses whatever note holds when the event comes, so before load finishes it is the
     * empty NoteFeed.
     */
    init {
        // The comment button of a note with comments opens the note's comment sheet, as the feed page does.
        actions.subscribe { if (it is ShowCommentListEvent) NoteDetailCommentListDialog(contextWrapper, note, pageIntent.getSourceStr()).show() }
    }

    /** The body's clicks (multi-clicks on it). */
    val clicks = fq4.d<NoteDetailEvent>()

    /** Loads the note and its widgets: the sections go in first, then the note is bound. */
    fun load() {
        // A comment posted on the note or deleted counts on it, and its units show the count.
        commentCountChanges().filter { it.first == note.id }.subscribeWithScope(body.controller) { (_, by) ->
            note.commentsCount += by
            actions.a(CommentCountChangedEvent())
        }
        // Returns without loading anything when no NoteDetailService is registered. The
        // comment-count subscription above has already been set up by then.
        val service = ServiceRegistry.instance.getService(NoteDetailService::class.java) ?: return
        // zip pairs the feed with the widgets and emits only after both have emitted.
        Observable.zip(service.detailFeed(arguments.noteId, "", 1), service.asyncWidgets(arguments.noteId)) { feed, widgets -> feed to widgets }
            .subscribeWithScope(body.controller) { (feed, entity) ->
                val loaded = feed.items.firstOrNull()?.note?.takeIf { it.id == arguments.noteId } ?: return@subscribeWithScope
                // This point is reached only when the feed's first item is the requested note.
                // Otherwise the pair is dropped and nothing below runs.
                note = loaded
                // getArguments returns this same object, so the note's type can be read through it
                // from here on.
                arguments.noteType = loaded.type
                // noteData is filled first, before the lead model and before ViewCreatedEvent.
                noteData.a(NoteDataManager(loaded))
                // The note is shown: the body's deferred setup (nd_feature_flags bit 8) may go on.
                leadStream.a(ImageLeadInfoModel(0))
                // The body's sections are attached by now (with bit 8, only just): the own note's tab joins its pager.
                actions.a(ViewCreatedEvent())
                // The widgets go into the store only after ViewCreatedEvent. Then come the two
                // triples, with the same loaded note and an index lambda that returns 0, and
                // NoteFeedHolderEvent comes last.
                widgets.a(entity)
                noteUpdates.a(Triple({ 0 }, loaded, Unit))
                noteWidgets.a(Triple({ 0 }, loaded, entity))
                actions.a(NoteFeedHolderEvent(DetailNoteFeedHolder(loaded)))
            }
    }

    override fun getNoteDataSubject() = noteData
    override fun getImageInfoLinker() = ImageInfoDetailRouter()
    override fun getEmptySubject() = empty
    /**
     * Each call builds a new source object, but every one reads note at call time and so sees the
     * latest loaded note.
     */
    override fun getNoteFeedSource() = object : NoteFeedSource {
        override fun getNoteFeed(): NoteFeed = note
    }
    /**
     * The repository is the same kind of source as the note feed source.
     */
    override fun getNoteRepository() = getNoteFeedSource()
    override fun getNoteCollectInterface() = NoteCollectInterface()
    /**
     * The same CollectBtnTracker instance serves as both the action report and the action
     * reporter.
     */
    override fun getNoteActionReport() = noteActionReport
    override fun getNoteActionReporter() = noteActionReport
    override fun getDoubleClickLikeGuideManager() = noteRouter
    override fun getCommentLeadInfoSubject() = leadInfo
    override fun getNoteAuthorRouter() = NoteRouteHelper()
    /**
     * A new bean is built on each call, carrying the note id and source held in arguments.
     */
    override fun getFeedbackBean() = FeedbackBean().apply { noteId = arguments.noteId; source = arguments.source }
    /**
     * A new state object is built on each call, over the shared arguments.
     */
    override fun getNoteStateProvider() = NoteDetailState(arguments)
    override fun getLeadInfoSubject() = leadInfo
    override fun getActionObservable(): fq4.e<Any> = actions
    override fun getArguments() = arguments
    /**
     * The screen width in pixels is read at the moment of the call.
     */
    override fun getScreenWidthSubject(): gp4.s_2<Int> = gp4.s_2.f0(activity.resources.displayMetrics.widthPixels)
    override fun imageGalleryActionSubject() = galleryActions
    override fun getPageActionSubject() = pageActions
    override fun provideContextWrapper() = contextWrapper
    override fun provideTrackDataHelper() = trackDataHelper
    override fun getLeadStream() = leadStream
    /**
     * The image sizes come from the same widgets store that load fills with the async widgets
     * entity.
     */
    override fun getImageSizeStream(): gp4.s_2<AsyncWidgetsEntity> = widgets
    override fun getDetailClickRelay(): fq4.h_2<NoteDetailEvent> = clicks
    override fun getTrackHelper() = config
    override fun updateDataStream(): gp4.s_2<Triple<() -> Int, NoteFeed, Any>> = noteUpdates
    override fun widgetsEntityStream(): gp4.s_2<Triple<() -> Int, NoteFeed, AsyncWidgetsEntity>> = noteWidgets
}
