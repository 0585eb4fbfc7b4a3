/*
 * When an h_2 value arrives, posts IndexedRunnable(presenter, feed, 3) to the bar view, so it runs
 * later on the main thread.
 */
package app.inject.engagebar

import com.airbnb.lottie.h_2
import com.xingin.entities.notedetail.NoteFeed
import tasks.IndexedRunnable

internal class LottieLoadedHandler(
        private val presenter: EngageBarPresenter,
        private val feed: NoteFeed
) : (h_2) -> Unit {
    override fun invoke(p1: h_2) {
        presenter.view.post(IndexedRunnable(presenter, feed, 3))
    }
}
