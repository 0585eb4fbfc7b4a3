/*
 * Records a login click through HonorLoginTracker for the current page name first, then starts an
 * Honor social login with a HonorLoginAction on the same activity.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import honorlogin.HonorLoginTracker
import sociallogin.SocialLoginType

class HonorLoginAction2(@JvmField val receiver: AbstractLoginActivity) : Function0<Unit> {
    override fun invoke() {
        HonorLoginTracker.trackLoginClick(receiver.getPageName())
        receiver.socialLogin(SocialLoginType.HONOR, HonorLoginAction(receiver))
    }
}
