// Stand-in for the NNS calls of the app's backend, over the in-memory store (see Backend): an
// NNS's detail, and collecting or uncollecting NNS ids (templates and image templates alike).
package backend

import com.xingin.entities.nns.NnsInfo
import com.xingin.matrix.nns.detail.service.TemplateService
import io.reactivex.Observable
import result.CommonResult

object NnsBackend : TemplateService {

    /** Fails for an id the store does not hold. */
    override fun getNnsDetail(nnsId: String, nnsType: String): Observable<NnsInfo> =
        Observable.fromCallable { nns(nnsId)?.copy() ?: throw NoSuchElementException("no NNS $nnsId") }

    override fun collectTemplates(targetId: String, ids: List<String>, source: String) = setCollected(ids, true)

    override fun uncollectTemplates(targetId: String, ids: List<String>) = setCollected(ids, false)

    override fun collectImageTemplates(targetId: String, ids: List<String>, source: String) = setCollected(ids, true)

    override fun uncollectImageTemplates(targetId: String, ids: List<String>) = setCollected(ids, false)

    private fun nns(id: String): NnsInfo? = Backend.store.nns.firstOrNull { it.id == id }

    /** Succeeds when every id is one the store holds. */
    private fun setCollected(ids: List<String>, collected: Boolean): Observable<CommonResult> =
        Observable.fromCallable {
            val found = ids.mapNotNull { nns(it) }
            found.forEach { it.collected = collected }
            CommonResult(found.size == ids.size)
        }
}
