package photoitem

import android.view.View
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView

/** The view state of a photo page. */
object PhotoItemViewState {
    /** Puts the page's photo back at its unzoomed place, before it shows another image. */
    @JvmStatic
    fun reset(view: View?) {
        (view as? AsyncBelvaVanItemControllerView)?.resetImage()
    }
}
