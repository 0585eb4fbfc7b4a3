/*
 * Wraps the time of each ImageAutoPlayTrigger in an ImageAutoPlayAction and hands it to the
 * controller's trackEventSubject.
 */
package detail.feed.images

import player.progress.ImageAutoPlayAction
import indicator.ImageAutoPlayTrigger

class ImageAutoPlayHandler(private val presenter: ImagesFeedController) : (ImageAutoPlayTrigger) -> Unit {

    override fun invoke(event: ImageAutoPlayTrigger) {
        presenter.trackEventSubject.a(ImageAutoPlayAction(event.time))
    }
}
