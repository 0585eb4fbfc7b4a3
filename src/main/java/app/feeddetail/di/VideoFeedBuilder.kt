/*
 * Builds the video note marks container. build creates one VideoFeedInteractor and shares it
 * between a VideoFeedViewScope, which also keeps the dependency, and the returned
 * VideoFeedMarksPresenter. Both sit over the same parent group, and FeedDetailComponent is built
 * from that scope plus the dependency. VideoFeedDependency is the set of streams, subjects and
 * helpers the host must supply. VideoFeedComponent joins the base component with the dependency
 * interfaces of the stable-position and floating marks builders, so the presenter can hand one
 * component to both child builders.
 */
package app.feeddetail.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import behavior.CommentRelay
import com.xingin.entities.notedetail.NoteFeed
import detail.feed.marks.VideoItemStablePosMarksBuilder
import floatingmarks.FloatingMarksBuilder
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import gp4.s_2
import impression.ImpressionHelper
import note.NoteStatus
import page.PageIntent
import pagestate.PageState
import related.RelatedData
import screenchange.ScreenChangeListener
import selection.MarkSelection
import subjects.ObservableSubject
import track.TrackDataHelper
import widgets.SizeChangeEvent
import wrapper.ContextWrapper

/**
 * 视频笔记标签组件的 Builder
 */
class VideoFeedBuilder(dependency: VideoFeedDependency) : BaseBuilder2<ViewGroup, VideoFeedMarksPresenter, VideoFeedBuilder.VideoFeedDependency>(dependency) {

    /**
     * No view is inflated here: the caller's parent group becomes the view of both the scope and
     * the presenter, so the marks go into an existing layout.
     */
    fun build(parentViewGroup: ViewGroup): VideoFeedMarksPresenter {
        val interactor = VideoFeedInteractor()
        val component = FeedDetailComponent(VideoFeedViewScope(parentViewGroup, interactor, dependency), dependency)
        return VideoFeedMarksPresenter(parentViewGroup, interactor, component)
    }

    /**
     * Returns the given group unchanged, which matches build also reusing the parent instead of
     * inflating a layout.
     */
    override fun inflateView(inflater: LayoutInflater, group: ViewGroup): ViewGroup = group

    interface VideoFeedComponent :
        BaseComponent<VideoFeedInteractor>,
        VideoItemStablePosMarksBuilder.VideoItemStablePosMarksDependency,
        FloatingMarksBuilder.FloatingMarksDependency

    interface VideoFeedDependency  {
        fun provideVideoNoteBehavior(): ObservableSubject<CommentRelay>
        fun getImpressionHelper(): ImpressionHelper<Any>
        fun provideUpdateDataObservable(): s_2<Triple<() -> Int, NoteFeed, Any>>
        fun providePageIntent(): PageIntent
        fun provideAsyncWidgetsEntityObservable(): s_2<Triple<() -> Int, NoteFeed, SizeChangeEvent>>
        fun getPageStateObservable(): s_2<Pair<PageState, Int>>
        fun provideScreenChangeListener(): ScreenChangeListener
        fun provideSeekBarDraggingStatusBehavior(): ObservableSubject<NoteStatus>
        fun provideMarkSelectionObservable(): s_2<Pair<MarkSelection, Int>>
        fun provideRelatedDataImpl(): RelatedData
        fun provideTrackDataHelper(): TrackDataHelper
        fun getNoteActionSubject(): fq4.b<NoteStatus>
        fun provideContextWrapper(): ContextWrapper
    }

    class VideoFeedViewScope(view: ViewGroup, interactor: VideoFeedInteractor, val dependency: VideoFeedDependency) : 
        BaseRouter<ViewGroup, VideoFeedInteractor>(view, interactor)
}
