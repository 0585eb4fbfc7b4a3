package imageswitch

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.xingin.widgets.XYImageView

/**
 * Shows newUrl in view in place of oldUrl (which stays until the new image is set), then runs
 * onLoaded; owner is who asked.
 */
fun switchImageUrl(view: XYImageView, oldUrl: String, newUrl: String, owner: Any?, onLoaded: () -> Unit) {
    view.loadImage(newUrl, owner, object : BaseControllerListener<Any?>() {
        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) = onLoaded()
    })
}
