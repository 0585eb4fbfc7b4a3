/*
 * Queues a ReportPageJumpAction, sets the pending-action context to the controller's activity with
 * code 8, then starts the queue.
 */
package feedback.dialog

import pending.ActionContext
import pending.PendingAction

class ReportPageAction(private val controller: FeedbackPanelController) : () -> Unit {
    override fun invoke() {
        PendingAction.add(null, ReportPageJumpAction(controller), 3)
        PendingAction.context = ActionContext(controller.activity, 8)
        PendingAction.start()
    }
}
