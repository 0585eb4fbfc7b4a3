package sociallogin

import android.app.Activity
import com.xingin.login.activity.AbstractLoginActivity
import social.SocialType
import socialsdk.SocialSdk

typealias SocialLoginType = social.SocialType

/** Signs a login page in through a social service: its SDK authorizes the app, then the server signs the account in. */
class SocialLoginManager(private val page: AbstractLoginActivity) {
    fun login(type: SocialType, activity: Activity) {
        SocialSdk.authorize(activity, type.typeStr, object : SocialSdk.Callback {
            override fun onSuccess(code: String) = page.loginWith(mapOf("type" to type.typeStr, "code" to code))

            override fun onError(code: Int, message: String) = page.onLoginError(IllegalStateException(message))
        })
    }
}

object SocialLoginHelper {
    @JvmStatic
    fun login(manager: SocialLoginManager, type: SocialType, activity: Activity) = manager.login(type, activity)
}
