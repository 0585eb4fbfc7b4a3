// Stand-in for the shrunk names of RxJava 2's Observable operator classes, built over the real ones:
// v doOnEach, w doOnLifecycle, u_2 doFinally, t_2 map, j0 fromCallable.
package tp4

import gp4.s_2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable

abstract class Operator<T>(private val built: Observable<T>) : s_2<T>() {
    override fun subscribeActual(observer: Observer<in T>) = built.subscribe(observer)
}

class v<T>(source: ObservableSource<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onAfterTerminate: Action) :
    Operator<T>(Observable.wrap(source).doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate))

class w<T>(source: ObservableSource<T>, onSubscribe: Consumer<in Disposable>, onDispose: Action) :
    Operator<T>(Observable.wrap(source).doOnLifecycle(onSubscribe, onDispose))

class u_2<T>(source: ObservableSource<T>, onFinally: Action) : Operator<T>(Observable.wrap(source).doFinally(onFinally))

class t_2<T, R>(source: ObservableSource<T>, mapper: Function<in T, out R>) : Operator<R>(Observable.wrap(source).map(mapper))

/**
 * Unlike RxJava's own fromCallable class, which also implements Callable, j0 does not. Operators
 * that check their source for Callable to take a shortcut therefore use their general path here,
 * though the inner chain still behaves as fromCallable does.
 */
class j0<T>(callable: Callable<out T>) : Operator<T>(Observable.fromCallable(callable))
