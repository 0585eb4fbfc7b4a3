package itemstatehooks

import app.detail.feedcontrol.ImageGalleryController
import clicks.ItemClickAction
import io.reactivex.functions.Consumer

/** A person's press on a gallery page takes the gallery over: its auto-play pauses. */
class ItemStateConsumer(private val controller: ImageGalleryController, private val tag: Int) : Consumer<Pair<ItemClickAction, Int>> {
    override fun accept(state: Pair<ItemClickAction, Int>) {
        controller.pauseAutoPlay()
    }
}
