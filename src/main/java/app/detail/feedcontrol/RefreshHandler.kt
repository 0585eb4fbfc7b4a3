package app.detail.feedcontrol

import pageevent.RefreshEvent

/**
 * Handles refresh events by pausing auto-play.
 */
internal class RefreshHandler(private val presenter: ImageGalleryController) : (RefreshEvent) -> Unit {

    override fun invoke(event: RefreshEvent) {
        // Every refresh event pauses auto-play, whatever it carries.
        presenter.pauseAutoPlay()
    }
}
