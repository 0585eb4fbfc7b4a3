// The subscribe helpers as static calls, under the names their callers use (bind, subscribe,
// subscribeIn, bindSubscribe...): each subscribes until the given scope ends, through
// rxext.RxExtensions. The LifecycleBinder of the other packages is this object.
package rxlifecycle

import android.view.View
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import logging.Logger
import rxext.RxExtensions

/**
 * The many names here come down to two calls. The ones without onError log errors, and the ones
 * with it hand errors to the caller.
 */
object LifecycleBinder {
    /**
     * Every one-handler binding below goes through this. onError stays at scopedSubscribe's
     * default, so errors reach Logger.logError and not the caller.
     */
    @JvmStatic
    fun <T> subscribeWithScope(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit): Disposable =
        RxExtensions.scopedSubscribe(observable, binder, nextFun)

    /**
     * Every binding with onError goes through this. An error ends the stream, so nextFun gets
     * nothing after onError has run.
     */
    @JvmStatic
    fun <T> subscribeWithErrorHandler(
        observable: Observable<T>,
        binder: ScopeProvider,
        nextFun: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = RxExtensions.scopedSubscribe(observable, binder, nextFun, onError)

    /**
     * Same as subscribeWithScope. The proxy overload below is the one that takes a stream already
     * bound to its scope.
     */
    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit): Disposable =
        subscribeWithScope(observable, binder, nextFun)

    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribeWithErrorHandler(observable, binder, nextFun, onError)

    /**
     * Despite its name, it adds nothing to subscribeWithErrorHandler; binder is the scope.
     */
    @JvmStatic
    fun <T> subscribeWithLifecycle(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribeWithErrorHandler(observable, binder, nextFun, onError)

    /** Subscribes to a stream already bound to its scope. */
    @JvmStatic
    fun <T> subscribe(proxy: ObservableSubscribeProxy<T>, nextFun: (T) -> Unit): Disposable =
        RxExtensions.safeSubscribe(proxy, nextFun)

    /**
     * Same as subscribeWithScope, so errors are logged.
     */
    @JvmStatic
    fun <T> bind(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit): Disposable =
        subscribeWithScope(observable, binder, nextFun)

    /**
     * No throttling happens here: clicks pass on as the observable emits them; throttleClicks
     * below is the throttled form.
     */
    @JvmStatic
    fun <T> bindClicks(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit): Disposable =
        subscribeWithScope(observable, binder, nextFun)

    @JvmStatic
    fun <T> bindInScope(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit): Disposable =
        subscribeWithScope(observable, binder, nextFun)

    /**
     * Same as subscribeWithErrorHandler under another name.
     */
    @JvmStatic
    fun <T> bindWithError(
        observable: Observable<T>,
        binder: ScopeProvider,
        nextFun: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = subscribeWithErrorHandler(observable, binder, nextFun, onError)

    /**
     * Same as subscribeWithScope, so errors are logged.
     */
    @JvmStatic
    fun <T> subscribeIn(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit): Disposable =
        subscribeWithScope(observable, binder, nextFun)

    /**
     * Same as subscribeWithErrorHandler under another name.
     */
    @JvmStatic
    fun <T> subscribeInWithError(
        observable: Observable<T>,
        binder: ScopeProvider,
        nextFun: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = subscribeWithErrorHandler(observable, binder, nextFun, onError)

    @JvmStatic
    fun <T> bindSubscribe(observable: Observable<T>, binder: ScopeProvider, nextFun: (T) -> Unit): Disposable =
        subscribeWithScope(observable, binder, nextFun)

    /**
     * Java also gets a three-argument form, which logs errors just as bindSubscribe does.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> bindSubscribeWithError(
        observable: Observable<T>,
        binder: ScopeProvider,
        nextFun: (T) -> Unit,
        onError: (Throwable) -> Unit = Logger::logError
    ): Disposable = subscribeWithErrorHandler(observable, binder, nextFun, onError)

    /**
     * Every click of the view, unthrottled.
     */
    @JvmStatic
    fun clicks(view: View): s_2<Unit> = RxExtensions.clicks(view)

    /**
     * The window defaults to RxExtensions.CLICK_THROTTLE_MS, 500 ms; Java also gets a one-argument
     * form.
     */
    @JvmStatic
    @JvmOverloads
    fun throttleClicks(view: View, windowMs: Long = RxExtensions.CLICK_THROTTLE_MS): s_2<Unit> =
        RxExtensions.throttleClicks(view, windowMs)
}
