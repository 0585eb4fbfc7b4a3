/*
 * Callback that dismisses the feedback dialog through its controller.
 */
package feedback.dialog

class DismissAction(private val controller: FeedbackPanelController) : () -> Unit {
    override fun invoke() {
        controller.dismissDialog()
    }
}
