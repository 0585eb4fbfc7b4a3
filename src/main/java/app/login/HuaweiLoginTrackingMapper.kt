/*
 * Maps the activity's current page name to Huawei click tracking parameters and ignores the
 * argument.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper
import tracking.TrackParams

internal class HuaweiLoginTrackingMapper(private val activity: AbstractLoginActivity) : (Any?) -> TrackParams {

    override operator fun invoke(it: Any?): TrackParams {
        val pageName = activity.getPageName()
        // Only the four listed pages build a click track, each with its own point id, and the two
        // phone pages share one. Any other page gets TrackParams(false, 0) and no track is built.
        return when (pageName) {
            "PhoneRegisterPage", "PhoneLogonPage" -> TrackParams(5402, LoginTrackHelper.buildClickTrack(pageName, "HuaWei_Click", null))
            "PhonePasswordLogonPage" -> TrackParams(5401, LoginTrackHelper.buildClickTrack(pageName, "HuaWei_Click", null))
            "QuickLogonPage" -> TrackParams(5338, LoginTrackHelper.buildClickTrack(pageName, "HuaWei_Click", null))
            else -> TrackParams(false, 0)
        }
    }
}
