/*
 * Holds the two marks children of the video note container and creates each one only when it is
 * first read. Both are built from the shared VideoFeedComponent over this view.
 * VideoFeedInteractor reads them to attach or detach them, so the first read there is what
 * constructs each one. Lazy with NONE does no locking, so that first read must come from a single
 * thread.
 */
package app.feeddetail.di

import android.view.View
import android.view.ViewGroup
import app.feeddetail.di.VideoFeedBuilder.VideoFeedComponent
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.mark.stable.VideoItemStablePosMarksView
import detail.feed.marks.VideoItemStablePosMarksBuilder
import detail.feed.marks.VideoItemStablePosMarksController
import detail.feed.marks.VideoItemStablePosMarksLinker
import detail.feed.marks.VideoMarksComponentImpl
import floatingmarks.FloatingMarksBuilder
import floatingmarks.FloatingMarksLinker
import framework.BaseComponent2

/**
 * 视频笔记标签容器的 Linker，按需创建固定位置标签与浮动标签
 */
class VideoFeedMarksPresenter(
    view: ViewGroup,
    controller: VideoFeedInteractor,
    component: VideoFeedComponent,
) : BaseComponent2<View, VideoFeedInteractor, VideoFeedMarksPresenter, VideoFeedComponent>(view, controller, component) {

    /**
     * Reuses a marksContentLayout already in the view, or else has the builder create one. That
     * view and a new controller are wrapped in a view holder, which is combined with the builder's
     * dependency and passed to the linker.
     */
    private val stableMarksLazy: Lazy<VideoItemStablePosMarksLinker> = lazy(LazyThreadSafetyMode.NONE) {
        val builder = VideoItemStablePosMarksBuilder(component)
        // 布局中已有标签视图时直接复用，否则新建
        val marksView = view.findViewById<VideoItemStablePosMarksView>(R.id.marksContentLayout)
            ?: builder.createView(view) as VideoItemStablePosMarksView
        val marksController = VideoItemStablePosMarksController()
        val viewHolder = VideoItemStablePosMarksBuilder.VideoItemStablePosMarksViewHolder(
            marksView,
            marksController
        )
        VideoMarksComponentImpl(viewHolder, builder.dependency).let {
            VideoItemStablePosMarksLinker(marksView, marksController, it)
        }
    }
    val stableMarks: VideoItemStablePosMarksLinker
        get() = stableMarksLazy.value

    /**
     * Built by FloatingMarksBuilder over this same view.
     */
    private val asyncMarksLazy: Lazy<FloatingMarksLinker> = lazy(LazyThreadSafetyMode.NONE) {
        FloatingMarksBuilder(component).build(view)
    }
    val asyncMarks: FloatingMarksLinker
        get() = asyncMarksLazy.value
}
