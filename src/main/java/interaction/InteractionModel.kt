package interaction

import io.reactivex.Observable
import serviceloader.ServiceRegistry

/** The backend's interaction report: a user acted on a target (its id and type) shown on a note. */
interface InteractionService {
    fun report(targetId: String, targetType: String, noteId: String?, objectId: String, trackId: String, page: String, index: Int): Observable<Any>
}

object InteractionModel {
    @JvmStatic
    fun request(targetId: String, targetType: String, noteId: String?, objectId: String, trackId: String, page: String, index: Int): Observable<*> =
        ServiceRegistry.instance.getService(InteractionService::class.java)?.report(targetId, targetType, noteId, objectId, trackId, page, index)
            ?: Observable.error<Any>(IllegalStateException("no InteractionService registered"))
}
