package app.danmaku.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.matrix.detail.feed.R
import comment.CommentRelay
import contextwrapper.ContextWrapper
import danmakublock.SetDanmakuBlockEvent
import danmakudelete.DeleteDanmakuEvent
import danmaku2.DanmakuAction
import danmaku2.DanmakuCommand
import danmaku2.DanmakuEvent
import danmakutracker.DanmakuTracker
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import imageinfo.ImageInfoControllerHelper
import pageintent.PageIntent
import trackdata.TrackDataHelper
import videostatus.FeedVideoViewStatus

/**
 * Builds the danmaku widget. Dependency lists everything the parent scope must supply before the
 * controller can be wired up.
 */
class DanmakuBuilder(dependency: Dependency) : BaseBuilder2<DanmakuWidgetView, DanmakuController, DanmakuBuilder.Dependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View {
        return DanmakuWidgetView(inflater.context).apply {
            // Gives the view a fixed resource id so it can be found by id once inflated.
            id = R.id.matrix_video_feed_danmaku_view
        }
    }

    interface ParentComponent : BaseComponent<VideoFeedDanmakuWidget>

    interface Dependency {
        fun provideTrackDataHelper(): TrackDataHelper
        /**
         * The first element is a supplier, so the position is read when the click is handled, not
         * when it is emitted.
         */
        fun clickObservable(): gp4.s_2<Triple<() -> Int, CaldaLix, Any>>
        fun commentRelays(): fq4.b<CommentRelay>
        fun danmakuActions(): fq4.b<DanmakuAction>
        fun deleteEvents(): fq4.h_2<DeleteDanmakuEvent>
        fun blockedEvents(): fq4.h_2<SetDanmakuBlockEvent>
        fun imageInfoHelper(): ImageInfoControllerHelper
        fun pageIntent(): PageIntent
        /**
         * Returned as a function so the enabled flag is read at each call, not fixed at build
         * time.
         */
        fun isDanmakuEnabled(): () -> Boolean
        fun provideContextWrapper(): ContextWrapper
        fun danmakuTracker(): DanmakuTracker
        fun positionEvents(): fq4.h_2<Pair<Int, FeedVideoViewStatus>>
        fun danmakuEvents(): fq4.b<DanmakuEvent>
        fun commandSubject(): fq4.b<DanmakuCommand>
    }

    /**
     * Router pairing the view with VideoFeedDanmakuWidget.
     */
    class Holder(
        view: DanmakuWidgetView,
        controller: VideoFeedDanmakuWidget
    ) : BaseRouter<DanmakuWidgetView, VideoFeedDanmakuWidget>(view, controller)
}
