/*
 * Tracks a WeiXin_Click button event for the current page name first, then starts the WEIXIN
 * social login with a WeixinLoginAction on the same activity.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper
import sociallogin.SocialLoginType

class WeixinLoginAction2(@JvmField val receiver: AbstractLoginActivity) : Function0<Unit> {
    override fun invoke() {
        LoginTrackHelper.buttonClick(receiver.getPageName(),
            "WeiXin_Click",
            null).track()
        receiver.socialLogin(SocialLoginType.WEIXIN, WeixinLoginAction(receiver))
    }
}
