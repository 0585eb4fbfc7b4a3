/*
 * Ignores its argument and asks the presenter's item view to reset its image. The casts throw
 * ClassCastException if the presenter or its view has another type.
 */
package app.belvavan.controller

import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerView

class PhotoViewResetAction(
    val owner: AsyncBelvaVanItemController
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        (
            (owner.presenter as AsyncBelvaVanItemControllerPresenter).view as AsyncBelvaVanItemControllerView
        ).resetImage()
    }
}
