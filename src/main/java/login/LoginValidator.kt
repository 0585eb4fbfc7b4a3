package login

import android.content.Context
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers

/**
 * The login gate: an action that needs an account runs at once when one is signed in; otherwise
 * the login page opens, and the action runs when it closes signed in (onCancel when it closes
 * without). source says which action asked (its code).
 */
object LoginValidator {
    const val LOGIN_LINK = "xhsdiscover://login"

    private var waiting: Pair<() -> Unit, () -> Unit>? = null

    @JvmStatic
    @JvmOverloads
    fun checkLogin(context: Context, source: Int, onLogin: () -> Unit, onCancel: () -> Unit = {}) {
        if (AccountManager.isLogin()) {
            onLogin()
            return
        }
        waiting = onLogin to onCancel
        Routers.build(LOGIN_LINK).withInt("login_source", source).open(context)
    }

    @JvmStatic
    @JvmOverloads
    fun validate(context: Context, source: Int, onLogin: () -> Unit, onCancel: () -> Unit = {}) = checkLogin(context, source, onLogin, onCancel)

    @JvmStatic
    fun runIfLoggedIn(context: Context, source: Int, onLogin: () -> Unit) = checkLogin(context, source, onLogin)

    @JvmStatic
    @JvmOverloads
    fun runWithLogin(context: Context, source: Int, onLogin: () -> Unit, onCancel: () -> Unit = {}) = checkLogin(context, source, onLogin, onCancel)

    @JvmStatic
    fun checkLoginWithCancel(context: Context, source: Int, onLogin: () -> Unit, onCancel: () -> Unit) = checkLogin(context, source, onLogin, onCancel)

    /** The login page closed: the waiting action runs when it signed in, its cancel otherwise. */
    @JvmStatic
    fun onLoginPageClosed(loggedIn: Boolean) {
        val (onLogin, onCancel) = waiting ?: return
        waiting = null
        if (loggedIn) onLogin() else onCancel()
    }
}
