/*
 * Extension and plain-function forms of subscribing an Observable with a ScopeProvider, throttling
 * a view's clicks and changing a view's visibility or margin; all of them pass straight to
 * RxExtensions or to viewext.ViewVisibilityHelper.
 */
package extensions

import android.view.View
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

typealias ViewVisibilityHelper = viewext.ViewVisibilityHelper

fun <T> Observable<T>.subscribeWithScope(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

/**
 * The JvmName keeps this top-level function from clashing on the JVM with the extension above,
 * which compiles to the same static signature.
 */
@JvmName("subscribeObservableWithScope")
fun <T> subscribeWithScope(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(observable, scope, onNext)

fun <T> bindLifecycle(observable: Observable<T>, scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(observable, scope, onNext)

/**
 * bind, bindTo and bindSafe make the same single call as subscribeWithScope.
 */
fun <T> Observable<T>.bind(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.bindTo(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.bindSafe(scope: ScopeProvider, onNext: (T) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext)

fun <T> Observable<T>.bindWithError(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

fun throttleClicks(view: View): s_2<Unit> = RxExtensions.throttleClicks(view)

fun View.show() = ViewVisibilityHelper.show(this)

fun View.hide() = ViewVisibilityHelper.hide(this)

fun <T : View> T.showIf(condition: Boolean, action: (T.() -> Unit)?) = ViewVisibilityHelper.showIf(this, condition, action)

/**
 * setMarginStart passes margin unchanged to ViewVisibilityHelper.setMargin.
 */
fun View.setMarginStart(margin: Int) = ViewVisibilityHelper.setMargin(this, margin)
