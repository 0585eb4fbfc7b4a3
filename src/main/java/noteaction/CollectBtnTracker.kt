package noteaction

import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.Observable
import logging.Logger
import serviceloader.ServiceRegistry

/** What the user did with a note that the note-action report tells the server. */
enum class NoteActionType { COLLECT, LOOK_COMMENT }

/** The backend's note-action report: action (a NoteActionType name or an action code) on a note, from source. */
interface NoteActionService {
    fun report(noteId: String, action: String, source: String): Observable<Any>
}

/**
 * The note-action report: tells the server what the user did with a note (1/2 = the note started
 * and stopped being seen, collected, opened its author ...). Fire and forget: a failed report is
 * logged.
 */
open class CollectBtnTracker {
    fun report(noteId: String, type: NoteActionType) = send(noteId, type.name, "")

    fun reportAction(noteId: String, type: NoteActionType) = report(noteId, type)

    fun trackNoteAction(noteId: String, type: NoteActionType) = report(noteId, type)

    fun reportNoteAction(noteId: String, action: Int, source: String, note: NoteFeed) =
        send(noteId, action.toString(), source)

    private fun send(noteId: String, action: String, source: String) {
        val service = ServiceRegistry.instance.getService(NoteActionService::class.java) ?: return
        service.report(noteId, action, source).subscribe({}, Logger::logError)
    }
}

typealias NoteActionReporter = CollectBtnTracker
