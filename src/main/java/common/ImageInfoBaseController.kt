package common

import com.xingin.entities.notedetail.NoteFeed
import noteaction.NoteFeedHolderEvent
import notedetail.NoteDetailItemController
import wrapper.ContextWrapper

/**
 * The controller of a section of the note-detail page's body: a note-detail unit that knows the
 * page it is on (fragment) and the note last bound to it (feedSource), and hears the note's other
 * actions in handleAction.
 */
abstract class ImageInfoBaseController<P, C, L> : NoteDetailItemController<P, C, L>() {
    private var boundNote = NoteFeed()

    /** The page (its activity while it has one). */
    val fragment: ContextWrapper get() = contextWrapper

    /** The note last bound on the note's action stream. */
    fun feedSource(): NoteFeed = boundNote

    final override fun onActionReceived(action: Any) {
        if (action is NoteFeedHolderEvent) boundNote = action.noteFeedHolder.noteFeed
        handleAction(action)
    }

    open fun handleAction(action: Any) {}

    /** Tells the note's other units (and the page) of an event. */
    fun dispatchEvent(event: Any) = sendAction(event)
}
