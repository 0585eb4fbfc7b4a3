/*
 * Extension forms of scoped subscribing and view visibility, each handing off to RxExtensions or
 * to viewext.ViewVisibilityHelper.
 */
package extension

import android.view.View
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import rxext.RxExtensions
import viewext.ViewVisibilityHelper

fun <T> Observable<T>.bindAutoDispose(scope: ScopeProvider, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxExtensions.scopedSubscribe(this, scope, onNext, onError)

/**
 * action goes to showIf together with visible, and it may be null.
 */
fun <T : View> T.setVisible(visible: Boolean, action: (T.() -> Unit)?) = ViewVisibilityHelper.showIf(this, visible, action)

fun View.setGone() = ViewVisibilityHelper.hide(this)
