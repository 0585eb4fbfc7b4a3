package com.xingin.matrix.detail.item.video

import app.feeddetail.di.VideoFeedBuilder
import behavior.CommentRelay
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BasePresenter
import app.state.ResultState
import detail.cooperate.CooperateBuilder
import detail.gallery.video.DebugInfoController
import guide.GuideManager
import notecontent.ItemState
import gp4.s_2
import impression.ImpressionHelper
import itembinder.LifecycleEvent
import page.PageIntent
import pagestate.PageState
import related.RelatedDataImpl
import screenchange.ScreenChangeListener
import selection.MarkSelection
import status.NoteStatus
import subjects.ObservableSubject
import trackdata.TrackDataHelper
import widgets.AsyncWidgetsEntity
import wrapper.ContextWrapper

/**
 * What a video note's row holds and hands to the widgets hung on it: the row's update stream, the
 * player's progress, the note's widgets once loaded, and the page's context.
 */
@Suppress("UNCHECKED_CAST")
class VideoFeedItemComponent(
    private val view: VideoFeedItemView,
    private val page: VideoFeedItemBinder.Dependency,
    private val adapter: MultiTypeAdapter,
    updates: fq4.b<Triple<() -> Int, CaldaLix, Any?>>,
    private val lifecycle: fq4.b<Pair<LifecycleEvent, Int>>
) : BaseComponent<VideoFeedItemController>, VideoFeedBuilder.VideoFeedDependency, DebugInfoController.Dependency,
    CooperateBuilder.CooperateDependency {

    private val updateData = updates as s_2<Triple<() -> Int, CaldaLix, Any>>
    private val videoNoteBehavior = ObservableSubject<CommentRelay>()
    private val asyncWidgets = fq4.b<Triple<() -> Int, CaldaLix, AsyncWidgetsEntity>>()
    private val relatedData = RelatedDataImpl()
    private val seekBarDragging = ObservableSubject(NoteStatus(false))
    private val markSelections = fq4.d<Pair<MarkSelection, Int>>()
    private val pageStates = fq4.d<Pair<PageState, Int>>()
    private val noteActions = fq4.b<NoteStatus>()
    private val impressionHelper = ImpressionHelper<Any>(null)
    private val cooperateEvents = fq4.d<ResultState>()
    private val noteContentEvents = fq4.b<ItemState>()
    private val guideManager = GuideManager()
    private val screenChangeListener by lazy { ScreenChangeListener(page.provideContextWrapper().getActivity()) }

    override fun inject(controller: VideoFeedItemController) {
        controller.presenter = BasePresenter(view)
        controller.updateDateObservable = updateData as io.reactivex.Observable<Triple<() -> Int, CaldaLix, Any?>>
        controller.lifecycleObservable = lifecycle
        controller.videoNoteBehavior = videoNoteBehavior
        controller.asyncWidgets = asyncWidgets
        controller.relatedData = relatedData
        controller.cooperateEvents = cooperateEvents
    }

    override fun provideVideoNoteBehavior(): ObservableSubject<CommentRelay> = videoNoteBehavior
    override fun getImpressionHelper(): ImpressionHelper<Any> = impressionHelper
    override fun provideUpdateDataObservable(): s_2<Triple<() -> Int, CaldaLix, Any>> = updateData
    override fun providePageIntent(): PageIntent = page.pageIntent()
    override fun provideAsyncWidgetsEntityObservable(): s_2<Triple<() -> Int, CaldaLix, AsyncWidgetsEntity>> = asyncWidgets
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
    override fun updateDateObservable(): s_2<Triple<() -> Int, CaldaLix, Any>> = updateData

    override fun provideGuideManager(): GuideManager = guideManager
    override fun provideAsyncWidgetsObservable(): s_2<Triple<() -> Int, CaldaLix, AsyncWidgetsEntity>> = asyncWidgets
    override fun provideUpdateDateObservable(): s_2<Triple<() -> Int, CaldaLix, Any>> = updateData
    override fun provideCooperateEventSubject(): fq4.d<ResultState> = cooperateEvents
    override fun provideImpressionHelper(): ImpressionHelper<Any> = impressionHelper
    override fun provideNoteContentEventSubject(): fq4.b<ItemState> = noteContentEvents
}
