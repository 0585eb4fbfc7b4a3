package com.xingin.matrix.detail.page

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.foundation.framework.v2.Linker
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.video.VideoFeedItemBinder
import com.xingin.matrix.detail.repository.DetailFeedRepository
import com.xingin.notebase.entities.notedetail.ErrorDetail
import detail.error.di.ErrorPageBuilder
import detail.error.di.ItemLinkerFactory
import detail.item.EmptyItemBinder
import detail.item.EmptyItemBuilder
import events.EmptyItemShowEvent
import feedback.FeedbackBuilder
import feedback.FeedbackPanelAction
import feedback.FeedbackPanelPop
import feeddata.EmptyItemData
import gp4.z
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import page.PageIntent
import pageevent.PageEvent
import pageevent.PageEventType
import rxext.subscribeWithScope
import trackdata.TrackDataHelper
import tracker.DetailFeedScrollBottomTracker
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
    BaseComponent2<View, DetailFeedController, DetailFeedLinker, DetailFeedComponent>(view, controller, component)

/** What the page holds and hands to its items. */
class DetailFeedComponent(private val view: View, private val activity: XhsActivity) : BaseComponent<DetailFeedController>,
    ErrorPageBuilder.ErrorPageDependency, EmptyItemBuilder.Dependency, VideoFeedItemBinder.Dependency, FeedbackBuilder.FeedbackDependency {

    private val pageIntent = PageIntent.from(activity.intent)
    private val contextWrapper = ContextWrapper(activity)
    private val pageEventSubject = fq4.d<PageEvent>()
    private val emptyItemShowSubject = fq4.d<EmptyItemShowEvent>()
    private val scrollBottomTracker = DetailFeedScrollBottomTracker()
    private val trackDataHelper = TrackDataHelper(pageIntent.getSource(), pageIntent.getSourceNoteId())
    private val feedbackPanelSubject = fq4.d<FeedbackPanelAction>()
    private val feedbackPanelEventSubject = fq4.d<Any>()

    override fun pageIntent(): PageIntent = pageIntent
    override fun provideContextWrapper(): ContextWrapper = contextWrapper
    override fun pageEvents(): z<PageEvent> = pageEventSubject
    override fun emptyItemBinderShowSubject(): fq4.d<EmptyItemShowEvent> = emptyItemShowSubject
    override fun scrollBottomTracker(): DetailFeedScrollBottomTracker = scrollBottomTracker
    override fun provideTrackDataHelper(): TrackDataHelper = trackDataHelper
    override fun feedbackPanelActions(): fq4.d<FeedbackPanelAction> = feedbackPanelSubject
    override fun feedbackPanelEvents(): fq4.d<Any> = feedbackPanelEventSubject

    override fun inject(controller: DetailFeedController) {
        controller.presenter = DetailFeedPresenter(view)
        controller.repository = DetailFeedRepository(pageIntent)
        controller.pageIntent = pageIntent
        controller.pageEvents = pageEventSubject
        controller.emptyItemShows = emptyItemShowSubject
        controller.scrollBottomTracker = scrollBottomTracker
        controller.feedbackPanel = FeedbackBuilder(activity, pageIntent.getSourceStr(), pageIntent.getSourceNoteId())
        controller.feedbackPanelActions = feedbackPanelSubject
        controller.feedbackPanelEvents = feedbackPanelEventSubject
    }
}

class DetailFeedPresenter(view: View) : BasePresenter<View>(view) {
    val adapter = MultiTypeAdapter()
    private val list: RecyclerView get() = view.findViewById<RecyclerView>(R.id.detailFeedList)!!

    override fun didLoad() {
        list.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(list)
    }

    fun show(items: List<Any>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /** The item on screen. */
    fun currentItem(): Any? =
        (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().let { adapter.items.getOrNull(it) }

    fun scrollTo(position: Int) {
        if (position in 0 until adapter.itemCount) list.smoothScrollToPosition(position)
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

    override fun onAttach(savedInstanceState: android.os.Bundle?) {
        super.onAttach(savedInstanceState)
        val component = linker!!.component
        val attach: (Any?) -> Unit = { linker?.attachChild(it as Linker<*, *, *>) }
        val detach: (Any?) -> Unit = { linker?.detachChild(it as Linker<*, *, *>) }
        @Suppress("UNCHECKED_CAST")
        presenter.adapter.register(ErrorDetail::class.java as Class<Any>, ItemLinkerFactory(component as ErrorPageBuilder.ErrorPageDependency, attach, detach))
        presenter.adapter.register(EmptyItemData::class.java, EmptyItemBinder(component, attach, detach))
        // The notes, one binder per note type.
        presenter.adapter.register(CaldaLix::class.java).to(VideoFeedItemBinder(component, attach, detach))
            .withKotlinClassLinker { _, _ -> VideoFeedItemBinder::class }
        pageEvents.subscribeWithScope(this) { onPageEvent(it) }
        emptyItemShows.subscribeWithScope(this) { onFooterShown(it) }
        feedbackPanelActions.subscribeWithScope(this) { onFeedbackPanelAction(it) }
        loadMore()
    }

    private fun loadMore() {
        repository.loadMore().observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, { presenter.show(it) }, { Logger.logError(it) })
    }

    private fun onPageEvent(event: PageEvent) {
        when (event.webstressId) {
            PageEventType.SCROLL_TO -> presenter.scrollTo(event.targetPosition)
            PageEventType.ERROR_PAGE -> event.note?.let { presenter.show(repository.remove(it)) }
            PageEventType.OPEN_DRAWER -> Unit
        }
    }

    /** An item asked for the feedback panel: it opens on the item's note, or on the note on screen. */
    private fun onFeedbackPanelAction(action: FeedbackPanelAction) {
        if (action !is FeedbackPanelPop) return
        val note = action.note ?: presenter.currentItem() as? CaldaLix ?: return
        feedbackPanel.open(action, note, feedbackPanelEvents)
    }

    /** While the loading footer shows, the bottom-dwell time runs and the next page loads. */
    private fun onFooterShown(event: EmptyItemShowEvent) {
        if (!event.loadMore) return
        scrollBottomTracker.startTime = SystemClock.uptimeMillis()
        scrollBottomTracker.caldaLix = repository.items().lastOrNull { it is CaldaLix } as CaldaLix?
        scrollBottomTracker.source = pageIntent.getSourceStr()
        scrollBottomTracker.position = event.position
        loadMore()
    }
}
