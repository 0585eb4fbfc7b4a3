/*
 * Handles the close click: it tracks a close event for the current page name, hides the soft
 * keyboard only if the activity flags it as shown, and then calls exitPage.
 */
package app.login

import clicktrack.ClickEvent
import com.xingin.login.activity.AbstractLoginActivity
import keyboard.KeyboardHelper
import logintrack.LoginTrackHelper

class LoginPageExitHandler(@JvmField val activity: AbstractLoginActivity) : (ClickEvent) -> Unit {
    override fun invoke(it: ClickEvent) {
        LoginTrackHelper.closeClick(this.activity.getPageName()).track()
        with(activity) {
            val kb = keyboardShown
            if (kb) {
                // Since kb is true here, this sets the flag to false so it matches the keyboard
                // being hidden.
                keyboardShown = !kb
                KeyboardHelper.hideKeyboard(this, currentFocus)
            }
            exitPage()
            return
        }
    }
}
