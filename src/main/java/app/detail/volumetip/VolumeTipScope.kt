/*
 * Binds the volume-tip view, controller and builder component, passing all three unchanged to
 * BaseComponent2.
 */
package app.detail.volumetip

import app.base.arch.BaseComponent2
import com.xingin.matrix.detail.page.videotab.volumetip.VideoTabVolumeTipView

class VolumeTipScope(
    view: VideoTabVolumeTipView,
    controller: VolumeTipController,
    component: VolumeTipBuilder.Component
) : BaseComponent2<VideoTabVolumeTipView, VolumeTipController, VolumeTipScope, VolumeTipBuilder.Component>(
    view,
    controller,
    component
)
