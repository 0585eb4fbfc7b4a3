package slidemapping

import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter
import com.xingin.matrix.v2.notedetail.action.ImageSlideAction
import io.reactivex.functions.Function

/**
 * The slide a resting gallery list made: from the page it was on to the one it settled on, by
 * the person ("slide", when dragged) or the program ("auto"). The settled page becomes current.
 */
class ImageSlideMapper(private val presenter: DetailFeedImagesGalleryPresenter, private val tag: Int) : Function<Int, ImageSlideAction> {
    override fun apply(state: Int): ImageSlideAction {
        val position = presenter.settledPosition()
        val action = ImageSlideAction(position, presenter.currentPosition, if (presenter.isDragging) "slide" else "auto")
        presenter.currentPosition = position
        presenter.isDragging = false
        return action
    }
}
