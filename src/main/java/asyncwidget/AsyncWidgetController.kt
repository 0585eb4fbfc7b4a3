package asyncwidget

import notedetail.NoteDetailItemController

/** The controller of a section a note's async widgets add: it hears the note's actions in onEvent. */
abstract class AsyncWidgetController<P, C, L> : NoteDetailItemController<P, C, L>() {
    open fun onEvent(action: Any) {}

    final override fun onActionReceived(action: Any) = onEvent(action)
}
