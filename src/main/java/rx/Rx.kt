/*
 * Gives the rx package a name for Observable and its converter type, and a scoped subscribe.
 */
package rx

import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

/** Observable, with its static factories (just, fromCallable...). */
typealias ClickObservable<T> = Observable<T>
typealias StreamConverter<T, R> = io.reactivex.ObservableConverter<T, R>

object RxSubscribeUtils {
    // Whatever onError returns is dropped; it runs only for errors that arrive before the scope
    // ends.
    @JvmStatic
    fun <T> subscribeWithScope(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Any?): Disposable =
        RxExtensions.scopedSubscribe(observable, scope, onNext) { onError(it) }
}
