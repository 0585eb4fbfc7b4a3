/*
 * Builds click-tracking data for the close control from the activity's current page name: each
 * known page maps to its own numeric id paired with a close-click event for that page, and any
 * other name gets ClickTrackData(false, 0) with no event.
 */
package app.login

import clicktrack.ClickTrackData
import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper

class LoginPageTrackProvider(@JvmField val activity: AbstractLoginActivity) : (Any?) -> ClickTrackData {
    override fun invoke(it: Any?): ClickTrackData {
        val pageInstance = activity.getPageName()
        with(pageInstance) {
            // Names match exactly and case-sensitively; the phone logon and phone register pages
            // share the id 1948.
            return when(this) {
                "QuickLogonPage" -> {
                    ClickTrackData(
                        1919,
                        LoginTrackHelper.closeClick(pageInstance))
                }
                "PhonePasswordLogonPage" -> {
                    ClickTrackData(
                        1938,
                        LoginTrackHelper.closeClick(pageInstance))
                }
                "PhoneLogonPage",
                "PhoneRegisterPage" -> {
                    ClickTrackData(
                        1948,
                        LoginTrackHelper.closeClick(pageInstance))
                }
                else -> ClickTrackData(false, 0)
            }
        }
    }
}
