/*
 * Handles a failed collect request by rolling back the local collected mark and count through the
 * controller, showing the collect-failed toast and clearing the collecting flag.
 */
package detail.feed.collect

import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import resource.ColorResolver
import toast.Toasts

class CollectErrorHandler(private val controller:CollectController,
                          private val feed: NoteFeed) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        controller.unmarkFeedCollected(feed)
        Toasts.show(ColorResolver.getString(
            R.string.matrix_collect_failed
        ))
        controller.collecting = false
    }
}
