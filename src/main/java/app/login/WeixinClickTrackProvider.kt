/*
 * Builds click-tracking data for the WeChat login control from the activity's current page name,
 * pairing a per-page numeric id with a WeiXin_Click button event for that page and a null third
 * argument, the same event WeixinLoginAction2 tracks itself. Names outside the listed pages get
 * ClickTrackData(false, 0) without an event.
 */
package app.login

import clicktrack.ClickTrackData
import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper

class WeixinClickTrackProvider(@JvmField val activity: AbstractLoginActivity): (Any?) -> ClickTrackData {
    override fun invoke(it: Any?): ClickTrackData {
        val pageInstance = activity.getPageName()
        with(pageInstance) {
            // For example, QuickLogonPage gets 1916, while the phone logon and register pages
            // share 1945; matching is case-sensitive.
            return when(this) {
                "QuickLogonPage" -> {
                    ClickTrackData(
                        1916,
                        LoginTrackHelper.buttonClick(pageInstance,
                            "WeiXin_Click",
                                null))
                }
                "PhonePasswordLogonPage" -> {
                    ClickTrackData(
                        1936,
                        LoginTrackHelper.buttonClick(pageInstance,
                            "WeiXin_Click",
                            null))
                }
                "PhoneLogonPage",
                "PhoneRegisterPage" -> {
                    ClickTrackData(
                        1945,
                        LoginTrackHelper.buttonClick(pageInstance,
                            "WeiXin_Click",
                            null))
                }
                else -> ClickTrackData(false, 0)
            }
        }
    }
}
