// Subscribing bound to a scope: the subscription ends when the scope (a framework Controller, or
// any AutoDispose ScopeProvider) ends. The other subscribe helpers (LifecycleBinder,
// subscribeWithScope, bind... under their several packages) hand on to RxExtensions.
package rxext

import android.view.View
import com.jakewharton.rxbinding3.view.clicks as viewClicks
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import logging.Logger
import java.util.concurrent.TimeUnit

object RxExtensions {
    /** Clicks closer than this to the previous one are dropped by throttleClicks. */
    const val CLICK_THROTTLE_MS = 500L

    /** Subscribes to [source] until [scope] ends; an error goes to [onError], by default the log. */
    @JvmStatic
    @JvmOverloads
    fun <T> scopedSubscribe(
        source: Observable<T>,
        scope: ScopeProvider,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit = Logger::logError
    ): Disposable = safeSubscribe(source.`as`(AutoDispose.autoDisposable<T>(scope)), onNext, onError)

    /** Subscribes to a stream already bound to a scope. */
    @JvmStatic
    fun <T> safeSubscribe(proxy: ObservableSubscribeProxy<T>, onNext: (T) -> Unit): Disposable =
        safeSubscribe(proxy, onNext, Logger::logError)

    @JvmStatic
    fun <T> safeSubscribe(
        proxy: ObservableSubscribeProxy<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = proxy.subscribe({ onNext(it) }, { onError(it) })

    /** The stream of [source] that completes when [scope] ends. */
    @JvmStatic
    fun <T> untilScopeEnds(source: Observable<T>, scope: ScopeProvider): s_2<T> =
        s_2.from(source.takeUntil(Completable.wrap(scope.requestScope()).andThen(Observable.just(Unit))))

    /** The clicks of [view]. */
    @JvmStatic
    fun clicks(view: View): s_2<Unit> = s_2.from(view.viewClicks())

    /** The clicks of [view], one at most per [windowMs] milliseconds. */
    @JvmStatic
    @JvmOverloads
    fun throttleClicks(view: View, windowMs: Long = CLICK_THROTTLE_MS): s_2<Unit> =
        clicks(view).G0(windowMs, TimeUnit.MILLISECONDS)

    /** Runs [action] on the main thread after [delayMs] milliseconds, unless [scope] ends first. */
    @JvmStatic
    fun runDelayed(scope: ScopeProvider, delayMs: Long, action: () -> Unit): Disposable =
        scopedSubscribe(Observable.timer(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()), scope, { action() })
}

fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

fun <T> Observable<T>.subscribeWithError(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

fun <T> Observable<T>.subscribeWithProvider(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.observe(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.observeWithError(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

/** Subscribes until [scope] ends; an error is not handled, so it crashes the app. */
fun <T> Observable<T>.subscribeWithCrash(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    `as`(AutoDispose.autoDisposable<T>(scope)).subscribe { onNext(it) }

/** This stream under the app's Observable type. */
fun <T> Observable<T>.wrap(): s_2<T> = s_2.from(this)

fun View.clicks(): s_2<Unit> = RxExtensions.clicks(this)

fun View.throttleClicks(windowMs: Long = RxExtensions.CLICK_THROTTLE_MS): s_2<Unit> = RxExtensions.throttleClicks(this, windowMs)
