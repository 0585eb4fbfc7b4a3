/*
 * Binds the marks view, its controller and the builder's scope component by passing all three
 * unchanged to BaseComponent2.
 */
package detail.feed.marks

import com.xingin.matrix.detail.item.async.mark.stable.VideoItemStablePosMarksView
import framework.BaseComponent2

class VideoItemStablePosMarksLinker(
    view: VideoItemStablePosMarksView,
    controller: VideoItemStablePosMarksController,
    component: VideoItemStablePosMarksBuilder.VideoItemStablePosMarksScope
) : BaseComponent2<VideoItemStablePosMarksView, VideoItemStablePosMarksController, VideoItemStablePosMarksLinker, VideoItemStablePosMarksBuilder.VideoItemStablePosMarksScope>(
    view, controller, component
)
