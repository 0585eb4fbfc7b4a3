/*
 * Scoped subscribe and click extensions for rxscope's callers, forwarding to RxExtensions.
 */
package rxscope

import android.view.View
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

/**
 * Errors go to the log.
 */
fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

/** Runs [action] on each item, whatever it is. */
fun <T> Observable<T>.subscribeWithScopeAction(scope: ScopeProvider, action: () -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, { action() })

fun <T> Observable<T>.subscribeWithScopeAndError(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

/**
 * Shares its name with rxext's View.throttleClicks, so which one a call uses depends on the file's
 * import. The window defaults to 500 ms.
 */
fun View.throttleClicks(windowMs: Long = RxExtensions.CLICK_THROTTLE_MS): s_2<Unit> = RxExtensions.throttleClicks(this, windowMs)
