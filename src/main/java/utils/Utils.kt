/*
 * Rx and visibility shortcuts for package utils: autoSubscribe subscribes through
 * RxExtensions.scopedSubscribe, tied to a ScopeProvider, and show, hide and showIf set visibility
 * through viewext.ViewVisibilityHelper.
 */
package utils

import android.view.View
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions
import viewext.ViewVisibilityHelper

typealias LifecycleBinder = rxlifecycle.LifecycleBinder
typealias ViewExtensions = viewext.ViewVisibilityHelper

/**
 * This form passes no onError, so errors are left to the handling of scopedSubscribe.
 */
fun <T> Observable<T>.autoSubscribe(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.autoSubscribeWithError(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

fun View.show() = ViewVisibilityHelper.show(this)

fun View.hide() = ViewVisibilityHelper.hide(this)

/**
 * A false condition hides the view as GONE and skips action.
 */
fun <T : View> T.showIf(condition: Boolean, action: (T.() -> Unit)?) = ViewVisibilityHelper.showIf(this, condition, action)
