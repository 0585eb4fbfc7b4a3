package visibilityfilters

import app.detail.feedcontrol.ImageGalleryController
import io.reactivex.functions.Predicate
import visibility.ItemVisibilityState

/** Passes the feed's visibility states of the gallery's own note item. */
class VisibilityStateFilter(private val controller: ImageGalleryController, private val tag: Int) : Predicate<Pair<Int, ItemVisibilityState>> {
    override fun test(state: Pair<Int, ItemVisibilityState>): Boolean = state.first == controller.indexProvider()
}
