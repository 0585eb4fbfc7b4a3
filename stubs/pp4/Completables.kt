// Stand-in for the shrunk names of RxJava 2's Completable operator classes, built over the real
// io.reactivex.Completable: g.b complete, h error, j fromAction, c create (its emitter is c.a),
// k concat, b merge, a concatArray, n peek, f doFinally.
package pp4

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Cancellable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

fun from(source: CompletableSource): gp4.b = source as? gp4.b ?: Built(Completable.wrap(source))

open class Built(private val built: Completable) : gp4.b() {
    override fun subscribeActual(observer: CompletableObserver) = built.subscribe(observer)
}

class g private constructor() : Built(Completable.complete()) {
    companion object {
        @JvmField
        val b: gp4.b = g()
    }
}

class h(error: Throwable) : Built(Completable.error(error))

class j(action: Action) : Built(Completable.fromAction(action))

class k(sources: Iterable<CompletableSource>) : Built(Completable.concat(sources))

class b(sources: Iterable<CompletableSource>) : Built(Completable.merge(sources))

class a(sources: Array<out CompletableSource>) : Built(Completable.concatArray(*sources))

class n(source: CompletableSource, onSubscribe: Consumer<in Disposable>, onComplete: Action, onTerminate: Action) :
    Built(Completable.wrap(source).doOnSubscribe(onSubscribe).doOnComplete(onComplete).doAfterTerminate(onTerminate))

class f(source: CompletableSource, onFinally: Action) : Built(Completable.wrap(source).doFinally(onFinally))

/** Completable.create; the emitter handed to the source is an [a]. */
class c(private val source: CompletableOnSubscribe) : gp4.b() {
    override fun subscribeActual(observer: CompletableObserver) {
        val emitter = a(observer)
        observer.onSubscribe(emitter)
        try {
            source.subscribe(emitter)
        } catch (e: Throwable) {
            // Every Throwable the source throws goes to onError here, whereas RxJava's
            // Completable.create rethrows fatal errors such as VirtualMachineError first.
            emitter.onError(e)
        }
    }

    class a(private val observer: CompletableObserver) : gp4.d, Disposable {
        private val disposed = AtomicBoolean()
        private var cancellable: Cancellable? = null

        override fun onComplete() {
            if (disposed.compareAndSet(false, true)) {
                observer.onComplete()
                cancellable?.cancel()
            }
        }

        override fun onError(t: Throwable) {
            if (!tryOnError(t)) io.reactivex.plugins.RxJavaPlugins.onError(t)
        }

        override fun tryOnError(t: Throwable): Boolean {
            if (!disposed.compareAndSet(false, true)) return false
            observer.onError(t)
            cancellable?.cancel()
            return true
        }

        override fun setDisposable(d: Disposable?) = setCancellable(d?.let { Cancellable { it.dispose() } })
        /**
         * Unlike the emitter of RxJava's Completable.create, this only keeps the new cancellable:
         * it does not cancel the one it replaces, and it does not cancel the new one when the
         * emitter is already disposed.
         */
        override fun setCancellable(c: Cancellable?) {
            cancellable = c
        }

        override fun dispose() {
            if (disposed.compareAndSet(false, true)) cancellable?.cancel()
        }

        override fun isDisposed() = disposed.get()
    }
}
