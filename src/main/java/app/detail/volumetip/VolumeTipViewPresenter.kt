/*
 * Presenter for the volume-tip view; it adds nothing to BasePresenter, which holds the view.
 */
package app.detail.volumetip

import app.base.arch.BasePresenter
import com.xingin.matrix.detail.page.videotab.volumetip.VideoTabVolumeTipView

class VolumeTipViewPresenter(view: VideoTabVolumeTipView) : BasePresenter<VideoTabVolumeTipView>(
    view
) {

}
