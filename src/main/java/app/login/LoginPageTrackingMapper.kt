/*
 * Maps the activity's current page name to Weibo click tracking parameters and ignores the
 * argument.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import logintrack.LoginTrackHelper
import tracking.TrackParams

internal class LoginPageTrackingMapper(private val activity: AbstractLoginActivity) : (Any?) -> TrackParams {

    override operator fun invoke(it: Any?): TrackParams {
        val pageName = activity.getPageName()
        // Only the four listed pages build a click track, each with its own point id, and the two
        // phone pages share one. Any other page gets TrackParams(false, 0) and no track is built.
        return when (pageName) {
            "PhoneRegisterPage", "PhoneLogonPage" -> TrackParams(1946, LoginTrackHelper.buildClickTrack(pageName, "Weibo_Click", null))
            "PhonePasswordLogonPage" -> TrackParams(1937, LoginTrackHelper.buildClickTrack(pageName, "Weibo_Click", null))
            "QuickLogonPage" -> TrackParams(1917, LoginTrackHelper.buildClickTrack(pageName, "Weibo_Click", null))
            else -> TrackParams(false, 0)
        }
    }
}
