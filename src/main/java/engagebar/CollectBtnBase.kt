package engagebar

import notedetail.NoteDetailItemController

/** A note-detail unit that hears the note's actions through onAction. */
abstract class CollectBtnBase<P, C, L> : NoteDetailItemController<P, C, L>() {
    open fun onAction(action: Any) {}

    final override fun onActionReceived(action: Any) = onAction(action)
}
