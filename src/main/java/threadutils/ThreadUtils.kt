package threadutils

import com.uber.autodispose.ScopeProvider
import io.reactivex.disposables.Disposable
import rxext.RxExtensions

/** Runs [action] on the main thread after [delayMs] milliseconds, unless [scope] ends first. */
fun runDelayed(scope: ScopeProvider, delayMs: Long, action: () -> Unit): Disposable =
    RxExtensions.runDelayed(scope, delayMs, action)
