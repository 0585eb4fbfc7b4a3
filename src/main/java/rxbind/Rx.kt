/*
 * Scoped subscribe helpers for rxbind's callers, each forwarding to RxExtensions.scopedSubscribe.
 */
package rxbind

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

/**
 * LifecycleBinder here is rxlifecycle.LifecycleBinder.
 */
typealias LifecycleBinder = rxlifecycle.LifecycleBinder

/**
 * With no onError, errors go to the log, which is scopedSubscribe's default.
 */
fun <T> bind(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(observable, scope, onNext)

/**
 * Errors go to onError instead of the log.
 */
fun <T> bindWithErrors(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(observable, scope, onNext, onError)

/**
 * The returned proxy is only bound: nothing runs until it is subscribed.
 */
object AutoDisposeHelper {
    /** [observable] bound to [scope]; [expression] names the call for the reader and is unused. */
    @JvmStatic
    fun <T> bind(scope: ScopeProvider, observable: Observable<T>, expression: String): ObservableSubscribeProxy<T> =
        observable.`as`(AutoDispose.autoDisposable<T>(scope))
}
