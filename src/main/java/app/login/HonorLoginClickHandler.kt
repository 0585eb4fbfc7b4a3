/*
 * Click handler that does not start the Honor login itself; it passes HonorLoginAction2 for this
 * activity to AbstractLoginActivity.runAfterAgreement.
 */
package app.login

import clicktrack.ClickEvent
import com.xingin.login.activity.AbstractLoginActivity

class HonorLoginClickHandler(@JvmField val activity: AbstractLoginActivity) : Function1<ClickEvent, Unit> {
    override fun invoke(it: ClickEvent) {
        AbstractLoginActivity.runAfterAgreement(activity, HonorLoginAction2(activity))
    }
}
