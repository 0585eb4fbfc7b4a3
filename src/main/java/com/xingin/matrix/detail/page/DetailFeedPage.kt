package com.xingin.matrix.detail.page

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import app.notedetail.NoteDetailCommentListDialog
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.foundation.framework.v2.Linker
import com.xingin.matrix.R
import com.xingin.matrix.detail.repository.DetailFeedRepository
import com.xingin.notebase.entities.notedetail.ErrorDetail
import commentevent.ShowCommentListEvent
import detail.error.di.ErrorPageBuilder
import detail.error.di.ItemLinkerFactory
import detail.item.EmptyItemBinder
import detail.item.EmptyItemBuilder
import events.EmptyItemShowEvent
import feeddata.EmptyItemData
import gp4.z
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import page.PageIntent
import pageevent.PageEvent
import pageevent.PageEventType
import rxext.subscribeWithScope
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
class DetailFeedComponent(private val view: View, activity: XhsActivity) : BaseComponent<DetailFeedController>,
    ErrorPageBuilder.ErrorPageDependency, EmptyItemBuilder.Dependency {

    private val pageIntent = PageIntent.from(activity.intent)
    private val contextWrapper = ContextWrapper(activity)
    private val pageEventSubject = fq4.d<PageEvent>()
    private val emptyItemShowSubject = fq4.d<EmptyItemShowEvent>()
    private val scrollBottomTracker = DetailFeedScrollBottomTracker()
    private val showCommentListSubject = fq4.d<ShowCommentListEvent>()

    override fun pageIntent(): PageIntent = pageIntent
    override fun provideContextWrapper(): ContextWrapper = contextWrapper
    override fun pageEvents(): z<PageEvent> = pageEventSubject
    override fun emptyItemBinderShowSubject(): fq4.d<EmptyItemShowEvent> = emptyItemShowSubject
    override fun scrollBottomTracker(): DetailFeedScrollBottomTracker = scrollBottomTracker
    /** Where the page's items ask for a note's comment sheet. */
    fun showCommentListEvents(): fq4.d<ShowCommentListEvent> = showCommentListSubject

    override fun inject(controller: DetailFeedController) {
        controller.presenter = DetailFeedPresenter(view)
        controller.repository = DetailFeedRepository(pageIntent)
        controller.pageIntent = pageIntent
        controller.pageEvents = pageEventSubject
        controller.emptyItemShows = emptyItemShowSubject
        controller.scrollBottomTracker = scrollBottomTracker
        controller.showCommentListEvents = showCommentListSubject
        controller.contextWrapper = contextWrapper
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
    lateinit var showCommentListEvents: fq4.d<ShowCommentListEvent>
    lateinit var contextWrapper: ContextWrapper

    override fun onAttach(savedInstanceState: android.os.Bundle?) {
        super.onAttach(savedInstanceState)
        val component = linker!!.component
        val attach: (Any?) -> Unit = { linker?.attachChild(it as Linker<*, *, *>) }
        val detach: (Any?) -> Unit = { linker?.detachChild(it as Linker<*, *, *>) }
        @Suppress("UNCHECKED_CAST")
        presenter.adapter.register(ErrorDetail::class.java as Class<Any>, ItemLinkerFactory(component as ErrorPageBuilder.ErrorPageDependency, attach, detach))
        presenter.adapter.register(EmptyItemData::class.java, EmptyItemBinder(component, attach, detach))
        pageEvents.subscribeWithScope(this) { onPageEvent(it) }
        emptyItemShows.subscribeWithScope(this) { onFooterShown(it) }
        showCommentListEvents.subscribeWithScope(this) { openCommentList(it) }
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

    /** Opens the comment sheet of the event's note (the first note when it names none). */
    private fun openCommentList(event: ShowCommentListEvent) {
        val note = event.note ?: repository.items().firstOrNull { it is CaldaLix } as CaldaLix? ?: return
        NoteDetailCommentListDialog(contextWrapper, note, pageIntent.getSourceStr()).show()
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
