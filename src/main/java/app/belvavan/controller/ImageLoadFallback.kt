package app.belvavan.controller

import android.graphics.drawable.Animatable
import androidx.recyclerview.widget.RecyclerView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import java.lang.ref.SoftReference
import s5.d

/**
 * Same display and failure handling as ImageLoadListener, but submit starts no load monitoring.
 */
class ImageLoadFallback(val controller: AsyncBelvaVanItemController, val position: Long) : d<Any?>() {

    override fun onFailure(id: String?, throwable: Throwable?) {
        controller.trackImageExposure(position, 0, 1)
        controller.presenter.showLoadFailed()
        controller.presenter.showLoading(false)
    }

    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        // A soft reference lets the animated drawable be reclaimed under memory pressure.
        if (org.chromium.base.d.o()) {
            val anim = animatable as? AnimatedDrawable2
            if (anim != null) {
                controller.animatedDrawableRef = SoftReference(anim)
                // A new animation of a page shown at rest runs at once, as the gallery's rest
                // starts one; a page that is moving off stops when the gallery rests elsewhere.
                ScrollStateListener(controller)(RecyclerView.SCROLL_STATE_IDLE)
            }
        }
        AsyncBelvaVanItemController.bindAndTrack(controller, position)
    }

}
