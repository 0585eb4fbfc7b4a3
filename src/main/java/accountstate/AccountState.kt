package accountstate

import com.xingin.account.AccountManager
import config.remoteFlag

object AccountState {
    @JvmStatic
    fun isLoggedIn(): Boolean = AccountManager.isLogin()

    /** A visitor browses without an account of their own. */
    @JvmStatic
    fun isVisitor(): Boolean = !AccountManager.isLogin()

    /** Whether the comment list scrolls the comment replied to above the keyboard. */
    @JvmStatic
    fun isKeyboardScrollEnabled(): Boolean = remoteFlag("comment_keyboard_scroll", true)
}
