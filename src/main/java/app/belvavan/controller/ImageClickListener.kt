/*
 * On a view click, publishes an ImageActionEvent to the gallery action subject, carrying the
 * owner's image bean, its current position() and its note position.
 */
package app.belvavan.controller

import android.view.View
import imageaction.ImageActionEvent

class ImageClickListener(
    val owner: AsyncBelvaVanItemController
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.imageGalleryActionSubject.a(
            ImageActionEvent(owner.data.imageBean, owner.position(), owner.data.notePosition)
        )
    }
}
