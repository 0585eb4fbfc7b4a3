/*
 * Click streams and scoped subscriptions for package viewext, all handed on to RxExtensions.
 * ViewClicks.clicks also accepts a null view and then gives an s_2 built from an empty Observable.
 */
package viewext

import android.view.View
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

typealias LifecycleBinder = rxlifecycle.LifecycleBinder

/** The clicks of a view. */
object ViewClicks {
    /** The clicks of [view]; none when there is no view. */
    @JvmStatic
    fun clicks(view: View?): s_2<Unit> = if (view == null) s_2.from(Observable.empty()) else RxExtensions.clicks(view)
}

fun View.clicks(): s_2<Unit> = RxExtensions.clicks(this)

/**
 * This form passes no onError, so errors are left to the handling of scopedSubscribe.
 */
fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

/**
 * bind makes the same call as the three-argument subscribeWithScope.
 */
fun <T> Observable<T>.bind(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)
