/*
 * Assembles the volume-tip unit. The dependency must provide the ObservableSubject of
 * VolumeTipEvent, the layout is inflated as a VideoTabVolumeTipView, and the router pairs that
 * view with its VolumeTipController.
 */
package app.detail.volumetip

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.arch.BaseBuilder2
import app.base.arch.BaseComponent
import app.base.arch.BaseRouter
import app.common.subject.ObservableSubject
import app.detail.volume.VolumeTipEvent
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.page.videotab.volumetip.VideoTabVolumeTipView

class VolumeTipBuilder(dependency: Dependency) :
    BaseBuilder2<VideoTabVolumeTipView, VolumeTipScope, VolumeTipBuilder.Dependency>(dependency) {
    interface Component : BaseComponent<VolumeTipController>

    interface Dependency {
        val volumeState: ObservableSubject<VolumeTipEvent>
    }

    class VolumeTipRouter(view: VideoTabVolumeTipView, volumeTipController: VolumeTipController) :
        BaseRouter<VideoTabVolumeTipView, VolumeTipController>(view, volumeTipController)

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoTabVolumeTipView {
        /**
         * With attachToRoot false, the parent only provides layout params. The cast throws if the
         * layout's root is not a VideoTabVolumeTipView.
         */
        return inflater.inflate(R.layout.matrix_video_tab_volume_tip, parentViewGroup, false)
                as VideoTabVolumeTipView
    }
}
