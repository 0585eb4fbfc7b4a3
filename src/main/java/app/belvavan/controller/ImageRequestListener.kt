/*
 * Wraps a delegate image listener. On submit it first starts load monitoring for the bean's URL
 * with the given track data and helper, then forwards the call. Final-image and failure calls go
 * straight to the delegate.
 */
package app.belvavan.controller

import android.graphics.drawable.Animatable
import com.xingin.entities.ImageBean
import imagemonitor.ImageLoadMonitor
import imagetrack.ImageTrackData
import p6.g
import s5.d
import s5.e

class ImageRequestListener(val imageBean: ImageBean, val trackData: ImageTrackData, val helper: ImageRequestTrackListener, val delegate: e<in g>) : d<g>() {
    override fun onSubmit(id: String?, callerContext: Any?) {
        // Monitoring starts before the delegate sees the submit.
        ImageLoadMonitor.startTracking(imageBean.url, trackData, helper)
        delegate.onSubmit(id, callerContext)
    }

    override fun onFinalImageSet(id: String?, imageInfo: g?, animatable: Animatable?) {
        delegate.onFinalImageSet(id, imageInfo, animatable)
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        delegate.onFailure(id, throwable)
    }

}
