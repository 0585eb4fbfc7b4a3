/*
 * Drives the collect button of a note detail feed item. onAttach subscribes to feed updates, which
 * store the current note and position provider, lay out the button's icon and text once, and
 * rebind the presenter. It also maps button clicks to tracker events that lead to collectClick,
 * and clears the collecting state when the success tip is dismissed. markFeedCollected and
 * unmarkFeedCollected change the matching note in the VideoFeedRepo list in place and rebind it.
 * The uncollect path updates the UI before its request, and the collect result handlers call
 * unmarkFeedCollected on failure. All lateinit fields must be set before onAttach.
 */
package detail.feed.collect

import actioncheck.ActionChecker
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import boardservice.BoardServiceProvider
import collectmodel.CollectModel
import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import commentroute.CommentRouteHelper
import configchange.ConfigChangeEvent
import configchange.DeviceFlags
import contextwrap.ContextWrapper
import detailconfig.NoteDetailConfig
import detailtrack.CollectEventApplier
import detailtrack.NoteCollectTracker
import detailtrack.buildNoteTracker
import detailtrack.useSecondaryPoint
import deviceutil.isOldStyle
import engagedata.CollectEngageData
import eventbus.AppEventBus
import extensions.bindSafe
import extensions.bindTo
import extensions.bindWithError
import extensions.setMarginStart
import feedrepo.VideoFeedRepo
import feedupdate.FeedUpdateType
import framework.BaseController
import guide.GuideManager
import instantrec.InstantRecManager
import logging.Logger
import markdata.MarkBaseData
import noteaction.CollectBtnTracker
import notefeature.useNewTrack
import notetracker.NoteTracker
import orientation.ScreenOrientationListener
import pageevent.PageEvent
import pageintent.PageIntent
import resource.ColorResolver
import timelyrec.TimelyRecInterfaceParamHelper
import tipevent.TipRestoreEvent
import tipevent.TipStayEvent
import trackdata.DataHelper
import tracker.TrackAction
import tracker.TrackEvent
import tracker.clicks
import tracker.withTracker
import tracksource.TrackSourceInfo
import updatecheck.FeedUpdateChecker

class CollectController : BaseController<CollectBtnPresenter, CollectController, CollectBtnLinker>() {

    /**
     * Each emission carries a position provider, the note to show and an update type that may be
     * null. onAttach subscribes here, so this and the other lateinit fields must be injected
     * before attach, or access throws UninitializedPropertyAccessException.
     */
    lateinit var updateDateObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
    lateinit var videoFeedRepo:VideoFeedRepo
    lateinit var parentViewGroup: ViewGroup
    lateinit var noteTracker:NoteTracker
    lateinit var dataHelper: DataHelper
    lateinit var pageIntentImpl:PageIntent
    lateinit var guideManager: GuideManager
    lateinit var contextWrapper: ContextWrapper
    lateinit var timelyRecInterfaceParamHelper: TimelyRecInterfaceParamHelper
    lateinit var trackDispatcher: NoteDetailConfig
    lateinit var screenOrientationListener: ScreenOrientationListener
    lateinit var collectSuccessTipDismissSubject: fq4.d<Any>
    //判断当前是否正在收藏
    var collecting : Boolean = false
    lateinit var mEngageSubject: fq4.h_2<MarkBaseData>
    lateinit var refreshSubject: gp4.z<PageEvent>
    lateinit var noteActionReportInterface: CollectBtnTracker
    // Position used until the first feed update arrives
    object DefaultPositionProvider : () -> Int {
        override fun invoke() = -1
    }
    /**
     * Starts as an empty NoteFeed and is replaced by each feed update and by markFeedCollected or
     * unmarkFeedCollected, so a click before the first update acts on that empty note.
     */
    private var note = NoteFeed()
    /**
     * Invoked at click time rather than cached, so tracking uses the latest position; it returns
     * -1 through DefaultPositionProvider until an update supplies one.
     */
    var positionProvider: () -> Int = DefaultPositionProvider

    /**
     * Re-read from guideManager on every access, so each tracking call sees the current guide
     * state.
     */
    val isGuideShown: Boolean
        get() = guideManager.isGuideShown()

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        updateDateObservable.bindTo(this){
            // Position provider and note are stored for every update type, even for types that
            // skip the layout and rebind below.
            val (sourceProvider,note,orientationChangeType) = it
            this.positionProvider = sourceProvider
            this.note = note
            // Only a null type or WITHOUT_VIDEO lays out and rebinds the button; any other type
            // just refreshes the stored note and position.
            if(orientationChangeType == null || orientationChangeType == FeedUpdateType.WITHOUT_VIDEO){
                val linkerLocal = this.linker
                if (linkerLocal!=null){
                    // Icon and text are added to the button only once
                    if(linkerLocal.collected == false) {
                        if (linkerLocal.controller.pageIntentImpl.isVerticalStyle()) {
                            linkerLocal.view.orientation = LinearLayout.VERTICAL
                            // Vertical style stacks a 28dp square icon above the text. Sizes use
                            // system display metrics, so at density 3.0 the icon is 84px and the
                            // text's 2dp top margin becomes 6px.
                            linkerLocal.view.addView(linkerLocal.view.collectIV, LinearLayout.LayoutParams(
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics).toInt(),
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics).toInt()))
                            val parentView = linkerLocal.view
                            val collectTextView = linkerLocal.view.collectTextView
                            collectTextView.setShadowLayer(5f, 0f, 1f, ColorResolver.getColor(R.color.xhsTheme_colorBlack_alpha_20))
                            val layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
                            parentView.addView(collectTextView, layoutParams)
                            linkerLocal.view.collectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
                            linkerLocal.view.collectTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }else{
                            // Horizontal style puts a 30dp icon beside the text with a 3dp start
                            // margin, for example 90px and 9px at density 3.0.
                            linkerLocal.view.addView(linkerLocal.view.collectIV, LinearLayout.LayoutParams(
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt(),
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt()))
                            val parentView = linkerLocal.view
                            val collectTextView = linkerLocal.view.collectTextView
                            val marginLayoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            marginLayoutParams.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
                            parentView.addView(collectTextView, marginLayoutParams)
                            // Old-style contexts outside large style drop horizontal padding and
                            // get a 66dp minimum width, a 2dp text margin and 12sp text. Large
                            // style sets a 4dp margin and 14sp text instead.
                            if(linkerLocal.view.context.isOldStyle() && !linkerLocal.controller.pageIntentImpl.isLargeStyle()){
                                linkerLocal.view.setPadding(0, linkerLocal.view.paddingTop, 0, linkerLocal.view.paddingBottom)
                                linkerLocal.view.minimumWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66f, Resources.getSystem().displayMetrics).toInt()
                                linkerLocal.view.collectTextView.setMarginStart(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt())
                                linkerLocal.view.collectTextView.textSize = 12f
                            }
                            if(linkerLocal.controller.pageIntentImpl.isLargeStyle()){
                                linkerLocal.view.collectTextView.setMarginStart(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt())
                                linkerLocal.view.collectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            }
                        }
                        // Set after either layout so that later updates skip this block; adding
                        // collectIV or collectTextView again while they already have a parent
                        // would make addView throw.
                        linkerLocal.collected = true
                    }
                }
                // Light updates, as judged by FeedUpdateChecker, skip the orientation refresh but
                // still rebind the feed.
                if(!FeedUpdateChecker.isLightUpdate(note,orientationChangeType)){
                    presenter.updateOrientation()
                }
                presenter.bindFeed(note)
            }
        }
        // Maps each click to a tracker event built from the note held at that moment. New-track
        // notes get a TrackEvent with a chosen point id, and other notes use CommentRouteHelper's
        // collect click event.
        val collectClickObservable = presenter.view.clicks().withTracker(TrackAction.CLICK){
            if (note.useNewTrack()) {
                val trackDataHelper = dataHelper
                val position = positionProvider()
                val guideShown = isGuideShown
                val collected = note.collected
                // Tracker point depends on the page mode and the current collect state
                val pointId = if (trackDataHelper.isNewTrackMode()) {
                    // For example, in new-track mode a note that is already collected yields
                    // 22294; outside that mode, with useSecondaryPoint false, an uncollected note
                    // yields 2113.
                    if (collected) 22294 else 22293
                } else if (useSecondaryPoint(note, trackDataHelper)) {
                    if (collected) 2115 else 2112
                } else {
                    if (collected) 2116 else 2113
                }
                val trackerBuilder = buildNoteTracker(note, position, trackDataHelper, guideShown)
                trackerBuilder.withEvent(CollectEventApplier(collected))
                TrackEvent(pointId, trackerBuilder)
            } else {
                CommentRouteHelper.collectClickEvent(note, dataHelper, position = positionProvider(),
                        trackSource = TrackSourceInfo(pageIntentImpl.sourceType(), pageIntentImpl.sourceId()))
            }
        }
        // Each click then runs collectClick, which chooses between collect and uncollect from
        // note.collected.
        collectClickObservable.bindSafe(this) { collectClick() }
        collectSuccessTipDismissSubject.bindTo(this){ action ->
            if (action !is TipStayEvent) {
                screenOrientationListener.onNoteChanged(note)
                collecting = false
                if(action is TipRestoreEvent) {
                    linker?.attachToContent(pageIntentImpl.isVerticalStyle())
                }
            }
        }
        // Configuration changes are observed only when DeviceFlags is enabled, and only events for
        // this controller's activity refresh the orientation.
        if (DeviceFlags.enabled) {
            AppEventBus.observe(ConfigChangeEvent::class.java).bindTo(this) {
                if (it.activity == contextWrapper.activity) {
                    presenter.updateOrientation()
                }
            }
        }
    }

    /**
     * Finds the first NoteFeed in the repo list with the same id and mutates it in place, so a
     * collectedCount of 10 becomes 11; that entry then becomes the current note and is rebound. If
     * no entry matches, nothing changes, not even the current note.
     */
    fun markFeedCollected(feed: NoteFeed) {
        videoFeedRepo.feedList().firstOrNull {
            it is NoteFeed && it.id == feed.id
        }?.let {
            with(it as NoteFeed) {
                collected = true
                collectedCount++
                note=it
                presenter.bindFeed(it)
            }
        }
    }

    /**
     * Counterpart of markFeedCollected, called by the uncollect click and by the collect failure
     * handlers: a matching entry with count 11 drops to 10 and is rebound.
     */
    fun unmarkFeedCollected(feed: NoteFeed) {
        videoFeedRepo.feedList().firstOrNull {
            it is NoteFeed && it.id == feed.id
        }?.let {
            with(it as NoteFeed) {
                collected = false
                collectedCount--

                note=it
                presenter.bindFeed(it)
            }
        }
    }

    /**
     * The note and position are captured first, so tracking and the request handlers work on the
     * same note even if a feed update replaces the field meanwhile.
     */
    private fun collectClick() {
        if(note.collected){
            val currentNote = note
            val position = positionProvider()
            if(currentNote.useNewTrack()){
                NoteCollectTracker.trackCollectClick(dataHelper,currentNote,position,false,isGuideShown)
            }else {
                CommentRouteHelper.trackCollectClick(
                    currentNote, dataHelper, false,
                    position = positionProvider(),
                    trackSource = TrackSourceInfo(pageIntentImpl.sourceType(), pageIntentImpl.sourceId()))
            }
            // The uncollect path lowers the account's collected count, sends a board update and
            // unmarks the local feed before the cancel request. The Uncollect handlers then
            // receive this note for the request's outcome.
            AccountManager.getUserInfo().collectedNotesNum--
            BoardServiceProvider.instance?.let { it.boardService().sendBoardUpdateEvent(currentNote.id) }
            unmarkFeedCollected(currentNote)
            presenter.showCollectResult(false,currentNote.collectedCount.toInt())
            CollectModel().cancelCollect(currentNote.id).bindWithError(this,
                UncollectSuccessHandler(this, currentNote),
                UncollectErrorHandler(this, currentNote))
        }else{
            val currentNote = note
            val position = positionProvider()
            val paramHelper = timelyRecInterfaceParamHelper
            val noteId = currentNote.id
            // Read before any markRequest call below, comparing this note against
            // InstantRecManager's current note id.
            val isSameNote = InstantRecManager.currentNoteId == noteId
            val requestType = InstantRecManager.getRequestType("collect")
            // updateParam runs only when a request type exists for collect, and its result is only
            // logged.
            if (requestType != null) {
                val canRequest = paramHelper.updateParam(noteId, requestType)
                Logger.log("TimelyRecInterfaceParamHelper", " canRequestInstantRecommend:$canRequest")
            }
            val status= InstantRecManager.getRequestType("collect")
            // The request type is read again; for the listed values, a request is marked only when
            // this note differs from InstantRecManager's current one.
            if(status == 0 || status == 1 || status == 2 || status == 3 || status ==4 || status == 7){
                if(!isSameNote){
                    InstantRecManager.markRequest(noteId)
                }
            }
            if (currentNote.useNewTrack()) {
                NoteCollectTracker.trackCollectClick(dataHelper,currentNote,position,true,isGuideShown)
            }else {
                CommentRouteHelper.trackCollectClick(
                    currentNote, dataHelper, true,
                    position = positionProvider(),
                    trackSource = TrackSourceInfo(pageIntentImpl.sourceType(), pageIntentImpl.sourceId()))
            }
            // The collect itself runs through ActionChecker with CollectNoteAction, which gets the
            // captured note and position, and with CollectFallbackAction passed as the fallback.
            ActionChecker.runWithCheck(contextWrapper.context, 2,
                CollectNoteAction(this, currentNote, position),
                CollectFallbackAction)
        }
        // Emitted after both branches, so every click reports an engage event for the note's id.
        mEngageSubject.a(CollectEngageData(note.id))

    }


}
