/*
 * Short aliases and extension functions that forward to RxExtensions for scoped subscriptions and
 * throttled click streams.
 */
package binding

import android.view.View
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

typealias LifecycleBinder = rxlifecycle.LifecycleBinder
typealias ViewVisibilityHelper = viewext.ViewVisibilityHelper

fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

/**
 * windowMs falls back to RxExtensions.CLICK_THROTTLE_MS when the caller passes none.
 */
fun View.throttleClicks(windowMs: Long = RxExtensions.CLICK_THROTTLE_MS): s_2<Unit> = RxExtensions.throttleClicks(this, windowMs)
