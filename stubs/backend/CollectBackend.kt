// Stand-in for the collect and note-action calls of the app's backend, over the in-memory store
// (see Backend): a collect marks the note collected and counts it, an uncollect undoes that, and
// each note-action report is kept.
package backend

import collectapi.CollectResponse
import collectapi.CollectService
import io.reactivex.Observable
import noteaction.NoteActionService

object CollectBackend : CollectService {

    override fun collect(noteId: String, boardId: String?, source: String): Observable<CollectResponse> =
        Observable.fromCallable { setCollected(noteId, true) }

    override fun cancelCollect(noteId: String): Observable<CollectResponse> =
        Observable.fromCallable { setCollected(noteId, false) }

    private fun setCollected(noteId: String, collected: Boolean): CollectResponse = synchronized(Backend.store) {
        val note = Backend.store.note(noteId) ?: return CollectResponse(false, "note $noteId not found")
        if (note.collected == collected) return CollectResponse(false, if (collected) "already collected" else "not collected")
        note.collected = collected
        note.collectedCount += if (collected) 1 else -1
        CollectResponse(true)
    }
}

/** A note-action report as the server got it. */
data class NoteActionReport(val noteId: String, val action: String, val source: String)

object NoteActionBackend : NoteActionService {
    override fun report(noteId: String, action: String, source: String): Observable<Any> =
        Observable.fromCallable { NoteActionReport(noteId, action, source).also { Backend.store.noteActions.add(it) } }
}
