package notelike

import gp4.s_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import serviceloader.ServiceRegistry

/** The backend's like calls: like a note, or take the like back; the answer is the note's like count. */
interface NoteLikeService {
    fun like(noteId: String): Observable<Long>

    fun unlike(noteId: String): Observable<Long>
}

/** A note's like calls, answered on the main thread. */
class NoteLikeModel {
    fun like(noteId: String, liked: Boolean): s_2<Long> {
        val service = ServiceRegistry.instance.getService(NoteLikeService::class.java)
            ?: return s_2.from(Observable.error(IllegalStateException("no NoteLikeService registered")))
        val call = if (liked) service.like(noteId) else service.unlike(noteId)
        return s_2.from(call.observeOn(AndroidSchedulers.mainThread()))
    }
}
