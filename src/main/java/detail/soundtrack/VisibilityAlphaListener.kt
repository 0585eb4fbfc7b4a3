/*
 * Reacts only to panel slide events. It records whether the panel is open in pendingFlag and fades
 * the widget as the slide offset grows.
 */
package detail.soundtrack

import detail.panel.PanelEvent
import detail.panel.PanelSlideEvent

class VisibilityAlphaListener(private val controller: SoundTrackController) : Function1<PanelEvent, Unit> {
    override fun invoke(event: PanelEvent) {
        if (event is PanelSlideEvent) {
            // A null isPanelOpen counts as closed. OrientationListener reads this flag before
            // showing the widget.
            controller.pendingFlag = event.isPanelOpen ?: false
            // Offsets outside 0..1 leave alpha unchanged; for example, an offset of 0.25 gives
            // alpha 0.75.
            if (event.slideOffset in 0.0f..1.0f) {
                controller.presenter.view.setAlpha(1.0f - event.slideOffset)
            }
        }
    }
}
