package app.login

import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper
import sso.SSOType

/** The WeChat login of the receiver, an AbstractLoginActivity: the click is tracked, then the single sign-on starts. */
internal class WeixinLoginReference(private val activity: AbstractLoginActivity) : () -> Unit {
    override fun invoke() {
        LoginTrackHelper.buildClickTrack(activity.getPageName(), "WeiXin_Click", null).track()
        activity.prepareSsoLogin(SSOType.WEIXIN, WeixinLoginAction(activity))
    }
}
