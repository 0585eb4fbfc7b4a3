/*
 * Callbacks that each fill one part of a tracker event for the comment menu's showing: the page
 * instance note_detail_r10, the instance id as the note id, whether the viewer is the note's
 * author, and the action modal_show on a comment target. Each callback writes its fixed or
 * constructor value into the builder it is given.
 */
package menutrack

import tracker.TrackerModel

// Event parts of the comment menu's showing.

class MenuPageSetter : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(TrackerModel.PageInstance.note_detail_r10)
    }
}

/** isAuthor: whether the viewer wrote the note. */
class MenuNoteSetter(private val isAuthor: Boolean) : (TrackerModel.NoteTarget.Builder) -> Unit {
    override fun invoke(note: TrackerModel.NoteTarget.Builder) {
        note.setNoteAuthor(isAuthor)
    }
}

/** The page instance is the note's. */
class MenuInstanceSetter(private val noteId: String) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setInstanceId(noteId)
    }
}

class MenuEventSetter : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(TrackerModel.NormalizedAction.modal_show)
        event.setTargetType(TrackerModel.TargetType.comment)
    }

    companion object {
        /**
         * A shared instance, since the setter holds no state.
         */
        @JvmField
        val INSTANCE = MenuEventSetter()
    }
}
