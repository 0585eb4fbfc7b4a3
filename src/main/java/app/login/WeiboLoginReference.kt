/*
 * Reference object bound to an activity: when invoked, it tracks a Weibo click for the current
 * page, then prepares Weibo SSO with WeiboLoginAction.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import logintrack.LoginTrackHelper
import sso.SSOType

internal class WeiboLoginReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, AbstractLoginActivity::class.java, "weiboLogin", "weiboLogin()V", 0), Function0<Any?> {

    override fun invoke() {
        // A receiver that is not an AbstractLoginActivity makes this cast throw.
        val activity = receiver as AbstractLoginActivity
        LoginTrackHelper.buildClickTrack(activity.getPageName(), "Weibo_Click", null).track()
        activity.prepareSsoLogin(SSOType.WEIBO, WeiboLoginAction(activity))
    }
}
