/*
 * Starts the one-tap auth flow once. OneAuthTask runs on the default background scheduler, and
 * errors pass through OneAuthErrorAction. Results reach the next and error consumers on the main
 * thread, and the subscription is auto-disposed with the bound scope.
 */
package app.nearby

import android.annotation.SuppressLint
import android.content.Context
import authaction.OneAuthErrorAction
import autherror.OneAuthErrorConsumer
import authnext.OneAuthNextConsumer
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.a0
import executor.TaskExecutor
import loginlog.LoginLogger
import rx.ClickObservable
import rxbind.AutoDisposeHelper
import rxui.MainSchedulers

object OneAuthHelper {
    @Volatile
    var started = false

    @SuppressLint("RxLeakedSubscription")
    @JvmStatic
    fun startOneAuth(
        context: Context,
        clearData: Boolean,
        result: String?,
        operator: String?,
    ) {
        // Once the flag is set, repeated calls return at once, so only the first call starts a
        // flow.
        if (started) return
        started = true

        val observable = ClickObservable.fromCallable(
            OneAuthTask(context, clearData, result, operator)
        )
            .subscribeOn(TaskExecutor.defaultScheduler())
            .doOnError(OneAuthErrorAction.INSTANCE)
            .observeOn(MainSchedulers.mainThread())
        (AutoDisposeHelper.bind(
            a0.b,
            observable,
            "this.`as`(AutoDispose.autoDisposable(provider))"
        ) as ObservableSubscribeProxy<Any>)
            .subscribe(OneAuthNextConsumer.INSTANCE, OneAuthErrorConsumer.INSTANCE)
        // Logged right after subscribing, so the line is written even if the task fails later.
        LoginLogger.log("oneAuth", "result = $result operator = $operator")
    }
}
