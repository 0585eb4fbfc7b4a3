/*
 * Maps any emission to tracking parameters for an image search click. Without a note or image it
 * returns TrackParams(false, -1, null). Otherwise it returns code 10542 with an image feedback
 * task built from the image count and file id.
 */
package feedback.dialog

import app.feedback.FeedbackTracker
import tracker.TrackParams

class ImageSearchLaunchMapper(private val controller: FeedbackPanelController) : (Any) -> TrackParams {
    override fun invoke(it: Any): TrackParams {
        return if(controller.feedbackBean.note == null || controller.feedbackBean.imageInfo == null) {
            TrackParams(false, -1, null)
        } else {
             TrackParams(
                10542,
                FeedbackTracker.buildImageFeedbackTask(
                    controller.feedbackBean.note!!.imagesList.size,
                    controller.feedbackBean.imageInfo!!.fileid,
                    controller.feedbackBean
                )
            )
        }
    }
}
