/*
 * Extension shorthands that forward to RxExtensions.scopedSubscribe and ViewVisibilityHelper, so
 * call sites read as methods on the observable or view.
 */
package ktx

import android.view.View
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions
import viewext.ViewVisibilityHelper

fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

/**
 * The same as subscribeWithScope, except that errors go to onError.
 */
fun <T> Observable<T>.subscribeWithErrorHandler(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

fun View.show() = ViewVisibilityHelper.show(this)

fun View.hide() = ViewVisibilityHelper.hide(this)
