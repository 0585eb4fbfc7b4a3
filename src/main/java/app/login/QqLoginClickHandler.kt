/*
 * Click handler that passes QqLoginAction2 for this activity to
 * AbstractLoginActivity.runAfterAgreement instead of running it directly.
 */
package app.login

import clicktrack.ClickEvent
import com.xingin.login.activity.AbstractLoginActivity

class QqLoginClickHandler(@JvmField val activity: AbstractLoginActivity) : Function1<ClickEvent, Unit> {
    override fun invoke(it: ClickEvent) {
        AbstractLoginActivity.runAfterAgreement(activity, QqLoginAction2(activity))
    }
}
