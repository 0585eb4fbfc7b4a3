package feedaction

import detail.userinfo.UserInfoController
import io.reactivex.functions.Consumer
import noteaction.CollectBtnTracker

/** Reports action (a note-action code) on the author row's note each time the row is tapped. */
class NoteActionFunc(private val controller: UserInfoController, private val action: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        val note = controller.note
        CollectBtnTracker().reportNoteAction(note.id, action, controller.pageIntentImpl.getSource(), note)
    }
}
