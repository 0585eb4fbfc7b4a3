/*
 * Starts a Facebook social login on the activity, passing a FacebookLoginAction built on that same
 * activity.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import sociallogin.SocialLoginType

class FacebookLoginAction2(@JvmField val receiver: AbstractLoginActivity) : Function0<Unit> {
    override fun invoke() {
        receiver.socialLogin(SocialLoginType.FACEBOOK, FacebookLoginAction(receiver))
    }
}
