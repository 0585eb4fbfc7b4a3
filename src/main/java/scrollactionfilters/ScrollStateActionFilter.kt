package scrollactionfilters

import app.detail.feedcontrol.ImageGalleryController
import io.reactivex.functions.Predicate
import scrollstate.ScrollState

/** Passes the page's scroll states once the gallery shows a note. */
class ScrollStateActionFilter(private val controller: ImageGalleryController, private val tag: Int) : Predicate<ScrollState> {
    override fun test(state: ScrollState): Boolean = controller.feed != null
}
