/*
 * For each emission, posts an ExposureEvent to the controller's actions, but only while tracking
 * is disabled.
 */
package feedback.dialog

import events.ExposureEvent

class ExposureEventAction(private val controller: FeedbackPanelController) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        if (!controller.isTrackingEnabled) {
            controller.feedbackActions.a(ExposureEvent())

        }
    }
}
