/*
 * Subscribe and click helpers for rxutils' callers; each forwards to RxExtensions, so unhandled
 * errors are logged.
 */
package rxutils

import android.view.View
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

/**
 * Here LifecycleBinder names rxlifecycle.LifecycleBinder.
 */
typealias LifecycleBinder = rxlifecycle.LifecycleBinder

object RxUtils {
    @JvmStatic
    fun <T> subscribeWithScope(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
        RxExtensions.scopedSubscribe(observable, scope, onNext)

    /**
     * Clicks come unthrottled.
     */
    @JvmStatic
    fun clicks(view: View): s_2<Unit> = RxExtensions.clicks(view)
}

/**
 * Same as RxUtils.subscribeWithScope, as an extension.
 */
fun <T> Observable<T>.subscribeWithProvider(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)
