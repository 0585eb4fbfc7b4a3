/*
 * Tracks a QQ_Click button event for the current page name, then starts the QQ social login with a
 * QqLoginAction on the same activity.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper
import sociallogin.SocialLoginType

class QqLoginAction2(@JvmField val receiver: AbstractLoginActivity) : Function0<Unit> {
    override fun invoke() {
        LoginTrackHelper.buttonClick(receiver.getPageName(),
            "QQ_Click",
            null).track()
        receiver.socialLogin(SocialLoginType.QQ, QqLoginAction(receiver))
    }
}
