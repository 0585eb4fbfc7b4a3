/*
 * Maps any emission to a show-tracking builder for the controller's feedback bean, ignoring the
 * input.
 */
package feedback.dialog

import app.feedback.FeedbackTracker
import trackdata.TrackBuilder

class ItemStateMapper(private val controller: FeedbackPanelController) : (Any) -> TrackBuilder {
    override fun invoke(it: Any): TrackBuilder {
        return FeedbackTracker.buildBeanShowTask(controller.feedbackBean)
    }
}
