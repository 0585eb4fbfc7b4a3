/*
 * Reference object bound to an activity: when invoked, it tracks a Huawei click for the current
 * page, then prepares Huawei SSO with HuaweiLoginAction.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import logintrack.LoginTrackHelper
import sso.SSOType

internal class HuaweiLoginReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, AbstractLoginActivity::class.java, "huaweiLogin", "huaweiLogin()V", 0), Function0<Any?> {
    override fun invoke() {
        // A receiver that is not an AbstractLoginActivity makes this cast throw.
        val activity = receiver as AbstractLoginActivity
        LoginTrackHelper.buildClickTrack(activity.getPageName(), "HuaWei_Click", null).track()
        activity.prepareSsoLogin(SSOType.HUAWEI, HuaweiLoginAction(activity))
    }
}
