package collectapi

import io.reactivex.Observable

/** The backend's collect calls: put a note in the user's collection (a board, or the default one), or take it out. */
interface CollectService {
    fun collect(noteId: String, boardId: String?, source: String): Observable<CollectResponse>

    fun cancelCollect(noteId: String): Observable<CollectResponse>
}

/** A collect call's answer; msg is the server's message when it failed. */
class CollectResponse(@JvmField val success: Boolean = true, @JvmField val msg: String = "")
