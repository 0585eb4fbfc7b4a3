package detailbase

import noteaction.CollectChangedEvent
import notedetail.NoteDetailItemController

/** A note-detail unit that hears the note's actions through handleAction. */
abstract class CollectBtnBase<P, C, L> : NoteDetailItemController<P, C, L>() {
    open fun handleAction(action: Any) {}

    final override fun onActionReceived(action: Any) = handleAction(action)

    /** The note's collect changed: the note's other units hear of it. */
    fun bindCollected(event: CollectChangedEvent) = sendAction(event)
}

typealias ActivityRouter = notedetail.ActivityRouter
