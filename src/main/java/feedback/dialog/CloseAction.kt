/*
 * Callback that closes the feedback dialog through its controller.
 */
package feedback.dialog

class CloseAction(private val controller: FeedbackPanelController) : () -> Unit {
    override fun invoke() {
        controller.dismissDialog()
    }
}
