package rxextensions

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.subscribeWithProvider(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

/** Subscribes to a stream already bound to its scope; errors go to the log. */
fun <T> ObservableSubscribeProxy<T>.subscribeNext(onNext: (T) -> Unit): Disposable =
    RxExtensions.safeSubscribe(this, onNext)

/** Subscribes to a stream already bound to its scope; an error is not handled, so it crashes the app. */
fun <T> ObservableSubscribeProxy<T>.subscribeWithCrash(onNext: (T) -> Unit): Disposable =
    subscribe { onNext(it) }
