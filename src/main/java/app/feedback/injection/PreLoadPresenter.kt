/*
 * When attached, the presenter waits for both a preload signal and the request result, pairs them,
 * and hands each pair to PreloadStateConsumer on the main thread. Errors go to the shared error
 * consumer.
 */
package app.feedback.injection

import actions.PreloadRequestConsumer
import android.os.Bundle
import framework.BaseController
import framework.ItemPresenter
import handlers.PreloadStateConsumer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import redtube.RedTubeRequestImpl
import redtube.TabRepository
import repository.NoteRepository
import rxutil.RxErrorConsumers
import shared.PreloadSignal

class PreLoadPresenter : BaseController<ItemPresenter, PreLoadPresenter, PreLoadInteractor>() {
    /**
     * Must be assigned before onAttach runs. The request-result stream is taken from it only when
     * it is the concrete implementation class checked below.
     */
    lateinit var redTubeReqImpl: TabRepository
    lateinit var noteRepository: NoteRepository
    lateinit var preLoadEvents: fq4.d<PreLoadState>

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        val preloadSignal = PreloadSignal.observe()
        // Only the concrete request implementation exposes the result subject to wait for
        val preRequestSubject = (redTubeReqImpl as? RedTubeRequestImpl)?.let {
            (android.support.v4.media.b.f(it.resultSubject, it.resultSubject) as Observable<Any>)
                    .doOnNext(PreloadRequestConsumer(this, 13))
        }
        // zip pairs the n-th item of each source, so nothing reaches the consumer until both
        // streams have emitted. observeOn moves delivery to the main thread.
        val zipped = Observable.zip(preloadSignal, preRequestSubject, cn.jiguang.ab.b.b)
                .observeOn(AndroidSchedulers.mainThread())
        (com.uber.autodispose.g(com.uber.autodispose.j.a(this) as com.uber.autodispose.i, zipped) as com.uber.autodispose.z<Any>)
                .a(PreloadStateConsumer(this, 13), RxErrorConsumers.ERROR_CONSUMER)
    }
}
