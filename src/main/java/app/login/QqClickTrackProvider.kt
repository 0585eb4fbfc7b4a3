/*
 * Builds click-tracking data for the QQ login control from the activity's current page name,
 * pairing a per-page numeric id with a QQ_Click button event for that page and a null third
 * argument, the same event QqLoginAction2 tracks itself. Names outside the listed pages get
 * ClickTrackData(false, 0) without an event.
 */
package app.login

import clicktrack.ClickTrackData
import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper

class QqClickTrackProvider(@JvmField val activity: AbstractLoginActivity): (Any?) -> ClickTrackData {
    override fun invoke(it: Any?): ClickTrackData {
        val pageInstance = activity.getPageName()
        with(pageInstance) {
            // For example, PhonePasswordLogonPage gets 1935, while the phone logon and register
            // pages share 1944; matching is case-sensitive.
            return when(this) {
                "QuickLogonPage" -> {
                    ClickTrackData(
                        1915,
                        LoginTrackHelper.buttonClick(pageInstance,
                            "QQ_Click",
                                null))
                }
                "PhonePasswordLogonPage" -> {
                    ClickTrackData(
                        1935,
                        LoginTrackHelper.buttonClick(pageInstance,
                            "QQ_Click",
                            null))
                }
                "PhoneLogonPage",
                "PhoneRegisterPage" -> {
                    ClickTrackData(
                        1944,
                        LoginTrackHelper.buttonClick(pageInstance,
                            "QQ_Click",
                            null))
                }
                else -> ClickTrackData(false, 0)
            }
        }
    }
}
