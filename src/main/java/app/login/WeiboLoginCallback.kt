/*
 * Ignores the click event and hands the activity and a new WeiboLoginReference to
 * AbstractLoginActivity.runLoginAction.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import tracking.ClickEvent

internal class WeiboLoginCallback(private val activity: AbstractLoginActivity) : Function1<ClickEvent, Unit> {
    override operator fun invoke(p1: ClickEvent) {
        AbstractLoginActivity.runLoginAction(activity, WeiboLoginReference(activity))
    }
}
