package detail.feed.collect

import collectapi.CollectResponse
import collectstate.CollectStateNotifier
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import resource.ColorResolver
import toast.Toasts

/**
 * The server's answer to an uncollect of feed, which the button already shows uncollected: on
 * success the pages the detail came from hear of it; a refusal is undone like an error.
 */
class UncollectSuccessHandler(private val controller: CollectController, private val feed: NoteFeed) : (CollectResponse) -> Unit {
    override fun invoke(result: CollectResponse) {
        if (result.success) {
            CollectStateNotifier.notifyCollect(controller.pageIntentImpl.sourceChannel(), false)
        } else {
            UncollectErrorHandler(controller, feed).invoke(IllegalStateException(result.msg))
        }
    }
}

/** An uncollect of feed failed: the note is marked collected again and the failure shown. */
class UncollectErrorHandler(private val controller: CollectController, private val feed: NoteFeed) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        controller.markFeedCollected(feed)
        Toasts.show(ColorResolver.getString(R.string.matrix_collect_failed))
    }
}

/** A collect the page's gate turned down: the user is told it did not happen. */
object CollectFallbackAction : () -> Unit {
    override fun invoke() = Toasts.show(ColorResolver.getString(R.string.matrix_collect_failed))
}
