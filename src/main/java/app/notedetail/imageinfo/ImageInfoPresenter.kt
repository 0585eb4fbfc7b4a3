/*
 * Presenter for the image-info view. It holds a click store and a flag for views taken from
 * ViewInflater, and when the view loads it logs a tagged line and applies horizontal padding.
 */
package app.notedetail.imageinfo

import asyncmvp.MvpPresenter
import com.xingin.matrix.notedetail.imagecontent.imageinfo.AsyncImageInfoView
import deviceflags.DeviceFlags
import imagelayout.ImageLayoutHelper
import app.textspan.LonglinkHelper
import rxsubject.DetailStore

class ImageInfoPresenter : MvpPresenter<AsyncImageInfoView>() {
    /**
     * Only createView sets this to true, on the ViewInflater path.
     */
    var isInflatedView: Boolean = false
    val clickSubject: DetailStore<Any> = DetailStore()

    // 设置view的padding
    fun applyImagePadding() {
        // When the flag is off, the view keeps its existing padding. When it is on, the left and
        // right padding come from the helper and the top and bottom padding become 0.
        if (DeviceFlags.enabled) {
            val padding = ImageLayoutHelper.getPaddingForMode(view.context);
            view.setPadding(padding, 0, padding, 0)
        }
    }

    override fun didLoad() {
        super.didLoad()
        LonglinkHelper.logMatrixTagged("NoteDetailImageInfo", "presenter didLoad")
        applyImagePadding();
    }
}
