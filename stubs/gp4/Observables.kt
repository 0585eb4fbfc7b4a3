// Stand-in for the shrunk names of RxJava 2's Observable and Observer (the library itself is
// io.reactivex:rxjava, which this hands on to). Members are those the app's code calls.
package gp4

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

/** An Observable; every operator answers another s_2, so the short names chain. */
abstract class s_2<T> : Observable<T>() {

    fun o0(scheduler: Scheduler): s_2<T> = from(observeOn(scheduler))
    fun D0(scheduler: Scheduler): s_2<T> = from(subscribeOn(scheduler))
    fun <R> g0(mapper: Function<in T, out R>): s_2<R> = from(map(mapper))
    fun R(predicate: Predicate<in T>): s_2<T> = from(filter(predicate))
    fun <R> T(mapper: Function<in T, out ObservableSource<out R>>): s_2<R> = from(flatMap(mapper))
    fun M(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onAfterTerminate: Action): tp4.v<T> =
        tp4.v(this, onNext, onError, onComplete, onAfterTerminate)
    fun N(onError: Consumer<in Throwable>): s_2<T> = from(doOnError(onError))
    fun I(onFinally: Action): s_2<T> = from(doFinally(onFinally))
    fun B(delay: Long, unit: TimeUnit): s_2<T> = from(delay(delay, unit))
    fun G0(window: Long, unit: TimeUnit): s_2<T> = from(throttleFirst(window, unit))
    fun G(): s_2<T> = from(distinctUntilChanged())
    fun F0(count: Long): s_2<T> = from(take(count))
    fun K0(timeout: Long, unit: TimeUnit): s_2<T> = from(timeout(timeout, unit))
    fun d(observer: Observer<in T>) = subscribe(observer)
    fun A0(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onSubscribe: Consumer<in Disposable>): Disposable =
        @Suppress("UNCHECKED_CAST")
        op4.m(onNext as Consumer<Any?>, onError, onComplete, onSubscribe).also { subscribe(it as Observer<in T>) }

    companion object {
        /** Wraps any source as an s_2 (the same object when it already is one). */
        @JvmStatic
        fun <T> from(source: ObservableSource<T>): s_2<T> = source as? s_2<T> ?: Wrapped(source)

        @JvmStatic
        fun <T> f0(item: T): s_2<T> = from(just(item))
        @JvmStatic
        fun a0(initialDelay: Long, period: Long, unit: TimeUnit, scheduler: Scheduler): s_2<Long> =
            from(interval(initialDelay, period, unit, scheduler))
        @JvmStatic
        fun Z(initialDelay: Long, period: Long, unit: TimeUnit): s_2<Long> = from(interval(initialDelay, period, unit))
        @JvmStatic
        fun O0(delay: Long, unit: TimeUnit, scheduler: Scheduler): s_2<Long> = from(timer(delay, unit, scheduler))
        @JvmStatic
        fun <T> h0(first: ObservableSource<out T>, second: ObservableSource<out T>): s_2<T> = from(merge(first, second))
        @JvmStatic
        fun <A, B, R> U0(first: ObservableSource<out A>, second: ObservableSource<out B>, zipper: BiFunction<in A, in B, out R>): s_2<R> =
            from(zip(first, second, zipper))
    }

    private class Wrapped<T>(private val source: ObservableSource<T>) : s_2<T>() {
        override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
    }
}

/** Another name of s_2 that some fields are declared with. */
typealias s<T> = s_2<T>

/** An Observer whose onNext is a and onSubscribe is b. */
interface z<T> : Observer<T> {
    fun a(t: T)
    fun b(d: Disposable) {}
    override fun onNext(t: T) = a(t)
    override fun onSubscribe(d: Disposable) = b(d)
}

/** A Completable; e creates one, f runs an action when it completes. */
abstract class b : io.reactivex.Completable(), g {
    fun f(onComplete: Action): b = pp4.from(doOnComplete(onComplete))

    companion object {
        @JvmStatic
        fun e(source: io.reactivex.CompletableOnSubscribe): b = pp4.c(source)
    }
}

/** A CompletableSource. */
interface g : io.reactivex.CompletableSource

/** A Completable's emitter; a completes it. */
interface d : io.reactivex.CompletableEmitter {
    fun a() = onComplete()
}

/** A Single's emitter. */
interface d0<T> : io.reactivex.SingleEmitter<T>

