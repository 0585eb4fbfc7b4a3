/*
 * Starts Honor social login through SocialLoginHelper, passing the activity's social login manager
 * and the activity itself.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import sociallogin.SocialLoginHelper
import sso.SSOType

internal class HonorLoginAction(private val activity: AbstractLoginActivity) : Function0<Unit> {
    override fun invoke() {
        SocialLoginHelper.login(activity.getSocialLoginManager(), SSOType.HONOR, activity)
    }
}
