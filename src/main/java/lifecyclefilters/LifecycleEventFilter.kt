package lifecyclefilters

import androidx.lifecycle.Lifecycle
import app.detail.feedcontrol.ImageGalleryController
import io.reactivex.functions.Predicate

/** Passes the host's lifecycle events once the gallery shows a note. */
class LifecycleEventFilter(private val controller: ImageGalleryController, private val tag: Int) : Predicate<Lifecycle.Event> {
    override fun test(event: Lifecycle.Event): Boolean = controller.feed != null
}
