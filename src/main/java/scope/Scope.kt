/*
 * Subscribes an Observable against an AutoDispose ScopeProvider by passing it to
 * RxExtensions.scopedSubscribe, with onNext alone or with an onError handler too.
 */
package scope

import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

fun <T> Observable<T>.subscribeInScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.subscribeInScopeWithError(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)
