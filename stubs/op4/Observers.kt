// Stand-in for the shrunk names of RxJava 2's lambda observers: m for Observables, j for Singles.
package op4

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.LambdaObserver

class m(onNext: Consumer<Any?>, onError: Consumer<in Throwable>, onComplete: Action, onSubscribe: Consumer<in Disposable>) :
    Observer<Any?>, Disposable {
    private val inner = LambdaObserver<Any?>(onNext, onError, onComplete, onSubscribe)
    /**
     * The onSubscribe consumer receives the inner LambdaObserver, not this m, but disposing either
     * one ends the same subscription.
     */
    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)
    override fun onNext(t: Any?) = inner.onNext(t)
    override fun onError(e: Throwable) = inner.onError(e)
    override fun onComplete() = inner.onComplete()
    override fun dispose() = inner.dispose()
    override fun isDisposed() = inner.isDisposed
}

class j<T>(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>) : SingleObserver<T>, Disposable {
    private val inner = ConsumerSingleObserver<T>(onSuccess, onError)
    override fun onSubscribe(d: Disposable) = inner.onSubscribe(d)
    override fun onSuccess(t: T) = inner.onSuccess(t)
    override fun onError(e: Throwable) = inner.onError(e)
    override fun dispose() = inner.dispose()
    override fun isDisposed() = inner.isDisposed
}
