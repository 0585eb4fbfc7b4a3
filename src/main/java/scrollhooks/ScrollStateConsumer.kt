package scrollhooks

import androidx.recyclerview.widget.RecyclerView
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter
import io.reactivex.functions.Consumer

/** Notes on the gallery when the person starts dragging its list ([tag] names the hook for its caller). */
class ScrollStateConsumer(private val presenter: DetailFeedImagesGalleryPresenter, private val tag: Int) : Consumer<Int> {
    override fun accept(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) presenter.isDragging = true
    }
}
