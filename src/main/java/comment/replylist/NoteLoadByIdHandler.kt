/*
 * Builds a note click tracking event for the note whose id arrives as the argument. It finds that
 * note in the adapter items to get its list position, which the repository then turns into a note
 * position.
 */
package comment.replylist

import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController

import clicktrack.NoteClickInfo
import noteitem.NoteItem
import tracker.TrackerBuilder

class NoteLoadByIdHandler(private val controller: CommentReplyListPageController) : Function1<Any?, TrackerBuilder> {
    override fun invoke(p0: Any?): TrackerBuilder {
        // An argument that is not a String is treated as an empty id.
        val noteId = ((p0 as? String) ?: "")
        val items = controller.adapter.getItems()
        // If no NoteItem matches, firstOrNull gives null. indexOf then returns -1 unless the list
        // holds a null item, and that index is passed straight to getNotePosition.
        val position = items.indexOf(
            controller.adapter.getItems()
                .firstOrNull { it is NoteItem && it.note.getId() == noteId }
        )
        return controller.getTracker().buildNoteClickEvent(
            NoteClickInfo(
                noteId, false,
                controller.repository.getNotePosition(position)
            )
        )
    }

}
