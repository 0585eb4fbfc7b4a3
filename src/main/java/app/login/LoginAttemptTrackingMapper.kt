/*
 * Builds login-attempt tracking parameters for the activity's current page and ignores the
 * argument.
 */
package app.login

import com.xingin.login.activity.AbstractLoginActivity
import loginattempt.LoginAttemptTracker
import trackmodel.TrackerModel
import tracking.TrackParams

internal class LoginAttemptTrackingMapper(private val activity: AbstractLoginActivity) : (Any?) -> TrackParams {

    override operator fun invoke(it: Any?): TrackParams {
        val code = LoginAttemptTracker.getPointId(activity.getPageName())
        // The flag is true only for a positive point id; a code of 0 gives false. The track is
        // still built with that code.
        return TrackParams(code > 0, code, LoginAttemptTracker.buildTrack(code, activity.getPageName(), TrackerModel.ActionType.login_attempt))
    }
}
