/*
 * For ItemsClickEvent inputs only, queues an ItemsClickHandler, sets the pending-action context to
 * the controller's activity with code 9, and starts the queue.
 */
package feedback.dialog

import events.ItemsClickEvent
import pending.ActionContext
import pending.PendingAction

class ItemsClickAction(private val controller: FeedbackPanelController): (Any) -> Unit {
    override fun invoke(obj: Any) {
        if (obj !is ItemsClickEvent) return
        PendingAction.add(null, ItemsClickHandler(controller, obj), 3)
        PendingAction.context = ActionContext(controller.activity, 9)
        PendingAction.start()
    }
}
