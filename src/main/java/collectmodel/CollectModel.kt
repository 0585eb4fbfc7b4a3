/*
 * Turns collect and uncollect calls on the registered CollectService into s_2 streams that deliver
 * on the Android main thread. Both public calls go through call.
 */
package collectmodel

import collectapi.CollectResponse
import collectapi.CollectService
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import serviceloader.ServiceRegistry

/** The collect calls of a note, answered on the main thread. */
class CollectModel {
    fun collect(noteId: String, boardId: String?, source: String): s_2<CollectResponse> =
        call { it.collect(noteId, boardId, source) }

    fun cancelCollect(noteId: String): s_2<CollectResponse> = call { it.cancelCollect(noteId) }

    private fun call(request: (CollectService) -> Observable<CollectResponse>): s_2<CollectResponse> {
        // With no service registered, the stream fails with IllegalStateException instead of
        // throwing here, so callers get the error through their subscription.
        val service = ServiceRegistry.instance.getService(CollectService::class.java)
            ?: return s_2.from(Observable.error(IllegalStateException("no CollectService registered")))
        // observeOn moves only delivery to the main thread; where the request itself runs is up to
        // the service.
        return s_2.from(request(service).observeOn(AndroidSchedulers.mainThread()))
    }
}
