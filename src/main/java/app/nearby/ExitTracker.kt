/*
 * Decides whether a move of the app to the background counts as an exit, and records that exit.
 * onForegroundChanged flips enabled. On a return to the foreground it registers the screen
 * receivers. On a move to the background it schedules a delayed check instead. The receivers in
 * ScreenReceiverRegistry set homeKeyPressed, which makes that check skip. handleExit records the
 * reason and, except for exit_back, unregisters the receivers.
 */
package app.nearby

import appaction.AppActionTracker
import bind.SnsBindManager
import com.uber.autodispose.a0
import com.xingin.login.activity.WelcomeActivity
import com.xingin.login.halfwelcome.HalfWelcomeActivity
import com.xingin.utils.XYUtilsCenter
import lifecycle.LifecycleBinder
import loginlog.LoginLogger
import rxdispose.Subscription
import rxops.CallableObservable
import rxui.MainSchedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Keeps track of exit signals such as:
 * - exit_back
 * - exit_other
 */
object ExitTracker {
    /**
     * True while the app is in the background; the delayed check only acts if it is still true
     * after the delay.
     */
    @Volatile
    var enabled: Boolean = true
    /**
     * Pending delayed check. Each call disposes the previous one before creating a new one, so at
     * most one stays live.
     */
    var timeoutSubscription: Subscription? = null

    @Volatile
    var homeKeyPressed = false

    /**
     * Manages the delayed foreground check and the receivers.
     */
    fun onForegroundChanged(
        isForeground: Boolean,
        activityName: String,
        callback: (reason: String, firstHomeKey: Boolean) -> Unit,
        pageCode: String,
    ) {
        enabled = !isForeground
        if (isForeground) {
            homeKeyPressed = false
            ScreenReceiverRegistry.register(
                XYUtilsCenter.a(),
                callback,
            )
        }
        // Cancel any earlier check first, so a quick return to the foreground drops the pending
        // one.
        timeoutSubscription?.dispose()
        // Moving to the foreground stops here. Only a move to the background schedules the 3000 ms
        // check, which emits activityName and compares it with SnsBindManager.currentActivityName.
        if (!enabled) return
        // 延时检查前台
        timeoutSubscription = LifecycleBinder.subscribe(
            CallableObservable(Callable { activityName })
                .delay(3000L, TimeUnit.MILLISECONDS, MainSchedulers.mainThread()),
            a0.b,
            { strings: String ->
                if (!homeKeyPressed && enabled) { // 按home对应的有标志，此时不做处理
                    // 判断前台应用信息
                    if (strings.isNotEmpty() &&
                        strings == SnsBindManager.currentActivityName &&
                        (strings != "com.xingin.xhs.routers.RouterPage" &&
                                strings.startsWith("com.xingin"))
                    ) {
                        // Welcome pages only record exit_other and keep the receivers registered,
                        // because handleExit is skipped for them.
                        if (activityName == WelcomeActivity::class.java.name || activityName == HalfWelcomeActivity::class.java.name) {
                            AppActionTracker.updateAction("exit_other")
                        } else {
                            // 其他页面退出
                            handleExit("exit_other")
                        }
                    }
                }
                // Reset on every run of the check, so the next background spell starts without a
                // stale home-key mark.
                homeKeyPressed = false
                timeoutSubscription?.dispose() // 停止成功回调
            },
            { throwable: Throwable ->
                timeoutSubscription?.dispose() // 错误释放回调
                LoginLogger.logError(throwable)
            }
        )
    }

    /**
     * Handles exit and unregisters receivers.
     */
    fun handleExit(reason: String) {
        AppActionTracker.updateAction(reason)
        // exit_back keeps the receivers registered; any other reason, for example exit_other,
        // unregisters them.
        if ("exit_back" == reason) return
        ScreenReceiverRegistry.unregister(XYUtilsCenter.a())
    }
}
