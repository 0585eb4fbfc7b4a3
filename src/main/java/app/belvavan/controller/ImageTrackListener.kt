/*
 * Tracking listener for one image index. A failure cancels its monitoring. j reports the image at
 * that index as loaded to the presenter, then finishes monitoring with event.d as text.
 */
package app.belvavan.controller

import imagemonitor.ImageLoadMonitor
import imagetrack.ImageTrackData

class ImageTrackListener(val controller: AsyncBelvaVanItemController, val index: Int, val trackData: ImageTrackData) : lb.l.b {
    override fun onFailure(id: String, throwable: Throwable?) {
        ImageLoadMonitor.cancelTracking(this)
    }

    fun j(event: qb.a) {
        controller.presenter.onImageLoaded(index, trackData)
        ImageLoadMonitor.finishTracking(this, event.d.toString())
    }

}
