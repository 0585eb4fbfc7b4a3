/*
 * Builds the stable-position video marks component: it inflates the marks view from a layout and
 * declares, through a dependency interface, the sources and streams that the controller receives
 * by injection. The view holder pairs that view with the controller as a router.
 */
package detail.feed.marks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import behavior.CommentRelay
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.mark.stable.VideoItemStablePosMarksView
import context.ContextWrapper
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import page.PageIntent
import related.RelatedDataSource
import selection.MarkSelection
import status.NoteStatus
import trackdata.TrackDataHelper

class VideoItemStablePosMarksBuilder(
    dependency: VideoItemStablePosMarksDependency,
) : BaseBuilder2<VideoItemStablePosMarksView, VideoItemStablePosMarksLinker,
        VideoItemStablePosMarksBuilder.VideoItemStablePosMarksDependency>(dependency) {

    class VideoItemStablePosMarksViewHolder(
        view: VideoItemStablePosMarksView,
        controller: VideoItemStablePosMarksController
    ) : BaseRouter<VideoItemStablePosMarksView, VideoItemStablePosMarksController>(view, controller)

    /**
     * Inflates without attaching (false), so the caller adds the view to parentViewGroup itself;
     * the cast fails if the layout root is not a VideoItemStablePosMarksView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoItemStablePosMarksView {
        return inflater.inflate(
            R.layout.matrix_video_feed_item_marks_layout_v2, parentViewGroup, false
        ) as VideoItemStablePosMarksView
    }

    interface VideoItemStablePosMarksScope : BaseComponent<VideoItemStablePosMarksController>

    interface VideoItemStablePosMarksDependency {

        fun provideRelatedDataImpl(): RelatedDataSource

        fun provideContextWrapper(): ContextWrapper

        fun provideVideoNoteBehavior(): fq4.b<CommentRelay>

        fun providePageIntent(): PageIntent

        /**
         * Each emission carries a forward-offset supplier and the NoteFeed that the controller
         * should track.
         */
        fun provideUpdateDataObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, Any>>

        /**
         * The controller hides the marks view while this reports dragging.
         */
        fun provideSeekBarDraggingStatusBehavior(): fq4.b<NoteStatus>

        fun provideMarkSelectionObservable(): gp4.s_2<Pair<MarkSelection, Int>>

        fun provideTrackDataHelper(): TrackDataHelper

    }

}
