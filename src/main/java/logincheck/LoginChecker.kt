package logincheck

import android.content.Context
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers

/**
 * Runs an action that needs a signed-in user: at once when someone is signed in, otherwise the
 * login page opens (with the reason code) and the action does not run.
 */
object LoginChecker {
    const val LOGIN_PAGE = "xhsdiscover://login"

    @JvmStatic
    fun checkLogin(context: Context?, code: Int, action: () -> Unit) = checkLoginWithCancel(context, code, action, {})

    /** As checkLogin; cancel runs when the login page is asked for instead. */
    @JvmStatic
    fun checkLoginWithCancel(context: Context?, code: Int, action: () -> Unit, cancel: () -> Unit) {
        if (AccountManager.isLogin()) {
            action()
            return
        }
        Routers.build(LOGIN_PAGE).setCaller("logincheck/LoginChecker#checkLogin").withInt("login_code", code).open(context)
        cancel()
    }
}
