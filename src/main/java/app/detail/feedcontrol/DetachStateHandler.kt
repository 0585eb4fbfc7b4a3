/*
 * Reacts to view state pairs. A recycled view only clears the controller's reported flag. A
 * detached view also pauses auto-play and tells listeners that auto-play is off and photo items
 * are not visible.
 */
package app.detail.feedcontrol

import galleryaction.GalleryAction
import viewstate.ViewState

/**
 * Handles view detach state.
 */
internal class DetachStateHandler(private val presenter: ImageGalleryController) : (Pair<ViewState, Int>) -> Unit {

    override fun invoke(event: Pair<ViewState, Int>) {
        // Only the ViewState half of the pair decides the action; the Int is ignored, and any
        // other state does nothing.
        when (event.first) {
            ViewState.VIEW_RECYCLED -> presenter.hasReported = false
            ViewState.DETACHED -> {
                presenter.hasReported = false
                presenter.pauseAutoPlay()
                presenter.scrollActionEventSubject.post(GalleryAction.AutoPlayEvent(false))
                presenter.photoItemVisibleObserver.post(false)
            }
            else -> {}
        }
    }
}
