/*
 * Hides the presenter when shouldHide is set and shows it otherwise; no other state is checked.
 */
package detail.soundtrack

import detail.event.VisibilityEvent

class PlayStateListener(private val controller: SoundTrackController) : Function1<VisibilityEvent, Unit> {
    override fun invoke(event: VisibilityEvent) {
        if (event.shouldHide) {
            controller.presenter.hide()
        } else {
            controller.presenter.show()
        }
    }
}
