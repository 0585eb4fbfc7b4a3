/*
 * Builds the danmaku unit: inflateView makes a DanmakuWidgetView carrying the feed danmaku view
 * id, Dependency lists the streams, helpers and suppliers the parent must hand in, and Holder
 * routes between that view and the VideoFeedDanmakuWidget controller. The type arguments of
 * BaseBuilder2 tie the view, the DanmakuController component and Dependency together.
 */
package app.danmaku.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import behavior.CommentRelay
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import contextwrapper.ContextWrapper
import danmaku2.DanmakuAction
import danmaku2.DanmakuCommand
import danmaku2.DanmakuEvent
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import imageinfo.ImageInfoControllerHelper
import littleview.LittleViewEvent
import pageintent.PageIntent
import screenchange.ScreenChangeListener
import slide.SlideEvent
import trackdata.TrackDataHelper
import videostatus.FeedVideoViewStatus

class DanmakuBuilder(dependency: Dependency) : BaseBuilder2<DanmakuWidgetView, DanmakuController, DanmakuBuilder.Dependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DanmakuWidgetView {
        return DanmakuWidgetView(inflater.context).apply {
            // The fixed id is what findViewById lookups for this view must match.
            id = R.id.matrix_video_feed_danmaku_view
        }
    }

    interface ParentComponent : BaseComponent<VideoFeedDanmakuWidget>

    /**
     * Each method supplies one input the danmaku unit reads; the builder passes this object
     * straight to BaseBuilder2.
     */
    interface Dependency {
        fun provideTrackDataHelper(): TrackDataHelper
        /**
         * Each element carries a position supplier, the NoteFeed and an extra value of any type.
         */
        fun feedStream(): gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
        fun noteStream(): fq4.b<CommentRelay>
        fun commentActionStream(): fq4.b<DanmakuAction>
        fun lifecycleHelper(): ImageInfoControllerHelper
        fun dataSource(): PageIntent
        /**
         * A supplier rather than a fixed Boolean, so each call can give a different answer.
         */
        fun enabledSource(): () -> Boolean
        fun provideContextWrapper(): ContextWrapper
        fun pageStream(): fq4.h_2<Pair<Int, FeedVideoViewStatus>>
        fun noteActionStream(): fq4.b<DanmakuEvent>
        fun shareStream(): fq4.b<DanmakuCommand>
        fun videoStream(): fq4.h_2<SlideEvent>
        fun itemStream(): fq4.h_2<LittleViewEvent>
        fun repository(): ScreenChangeListener
    }

    /**
     * Adds nothing to BaseRouter beyond fixing its type arguments.
     */
    class Holder(
        view: DanmakuWidgetView,
        controller: VideoFeedDanmakuWidget
    ) : BaseRouter<DanmakuWidgetView, VideoFeedDanmakuWidget>(view, controller)
}
