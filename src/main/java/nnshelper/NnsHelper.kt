package nnshelper

import api.ApiProvider
import app.notedetail.event.NnsDetailEvent
import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.matrix.nns.detail.service.TemplateService
import io.reactivex.android.schedulers.AndroidSchedulers

/** Collects the NNS of a detail page opened from search. */
class NnsHelper(private val controller: NnsDetailController, private val subject: fq4.d<NnsDetailEvent>?) {

    /** Collects (collect) or uncollects the NNS id; callback gets whether the server took it. */
    fun changeCollectState(collect: Boolean, id: String, callback: (Boolean) -> Unit) {
        val service = ApiProvider.getService(TemplateService::class.java)
        val request = if (collect) {
            service.collectTemplates(controller.getTargetId(), listOf(id), controller.getCollectSource())
        } else {
            service.uncollectTemplates(controller.getTargetId(), listOf(id))
        }
        request.observeOn(AndroidSchedulers.mainThread()).subscribe({ callback(it.success) }, { callback(false) })
    }
}
