/*
 * Image load callbacks for one gallery page. Submit starts load monitoring for the URL. A final
 * image keeps any AnimatedDrawable2 and reports the page as displayed. A failure reports the
 * result, shows the failure state and stops loading.
 */
package app.belvavan.controller

import android.graphics.drawable.Animatable
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import imagemonitor.ImageLoadMonitor
import imagetrack.ImageTrackData
import java.lang.ref.SoftReference
import s5.d

class ImageLoadListener(val imageUrl: String, val trackData: ImageTrackData, val listener: ImageTrackListener, val controller: AsyncBelvaVanItemController, val position: Long) : d<Any?>() {
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        // The animation is kept only when org.chromium.base.d.o() returns true. The soft reference
        // lets the collector drop it under memory pressure.
        if (org.chromium.base.d.o()) {
            val anim = animatable as? AnimatedDrawable2
            if (anim != null) {
                controller.animatedDrawableRef = SoftReference(anim)
            }
        }
        controller.onImageDisplayed(position)
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        controller.reportLoadResult(position, 0, 1)
        controller.presenter.showLoadFailed()
        controller.showLoading(false)
    }

    override fun onSubmit(id: String?, callerContext: Any?) {
        ImageLoadMonitor.startTracking(imageUrl, trackData, listener)
    }

}
