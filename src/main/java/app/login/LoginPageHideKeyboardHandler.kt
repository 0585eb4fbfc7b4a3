/*
 * On the help click, hides the soft keyboard only when some view holds focus, then casts the
 * current page entry to LoginPage and calls its onHelpClick.
 */
package app.login

import clicktrack.ClickEvent
import com.xingin.login.activity.AbstractLoginActivity
import keyboard.KeyboardHelper
import loginpage.LoginPage

class LoginPageHideKeyboardHandler(@JvmField val activity: AbstractLoginActivity) : (ClickEvent) -> Unit {
    override fun invoke(it: ClickEvent) {
        activity.currentFocus?.let {v ->
            KeyboardHelper.hideKeyboard(activity, v)
        }
        (activity.pages[activity.currentPage] as LoginPage).onHelpClick()
    }
}
