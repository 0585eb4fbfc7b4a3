package app.lifecycle

import android.app.Activity
import appaction.AppActionTracker
import app.nearby.ExitTracker
import account.state.AccountStateTracker
import applifecycle.AppLifecycleListener
import bind.SnsBindManager
import com.xingin.account.AccountManager
import com.xingin.utils.XYUtilsCenter
import io.reactivex.disposables.Disposable

/**
 * The app's state as its trackers hear it: the account tracker hears each account change and
 * foreground change, a sign-in starts the phone bind, and the exit tracker watches how the app is
 * left (the reason it hears is kept as the app's last action).
 */
object AppStateListener : AppLifecycleListener {
    private var accountChanges: Disposable? = null

    override fun onAppStart() {
        accountChanges?.dispose()
        accountChanges = AccountManager.accountUpdates.subscribe { user ->
            val signedIn = AccountManager.isLogin()
            AccountStateTracker.onAccountChanged(user.takeIf { signedIn })
            if (signedIn) SnsBindManager.init(XYUtilsCenter.getApp(), true)
        }
    }

    override fun onForeground(activity: Activity) = changed(true, activity)

    override fun onBackground(activity: Activity) = changed(false, activity)

    override fun onAppExit() {}

    private fun changed(foreground: Boolean, activity: Activity) {
        AccountStateTracker.updateForeground(foreground)
        ExitTracker.onForegroundChanged(foreground, activity.javaClass.name, { reason, _ -> AppActionTracker.updateAction(reason) }, "")
    }
}
