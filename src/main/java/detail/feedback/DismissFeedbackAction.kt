/*
 * On any Unit event, dismisses the dialog held by the feedback controller.
 */
package detail.feedback

import kotlin.jvm.internal.Lambda

class DismissFeedbackAction(private val fragment: VideoFeedbackController) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.dialog.dismiss()
    }
}
