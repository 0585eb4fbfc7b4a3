/*
 * On a click, runs Weixin login through runLoginAction. If the install check is enabled and Weixin
 * is not installed, the click is dropped.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import app.nearby.SocialLoginInstallChecker
import loginconfig.LoginConfig
import tracking.ClickEvent

internal class LoginWithCallbackAction(private val activity: AbstractLoginActivity) : (ClickEvent) -> Unit {
    override operator fun invoke(it: ClickEvent) {
        if (LoginConfig.isInstallCheckEnabled() && !SocialLoginInstallChecker.isWeixinInstalled()) return
        AbstractLoginActivity.runLoginAction(activity, WeixinLoginReference(activity))
    }
}
