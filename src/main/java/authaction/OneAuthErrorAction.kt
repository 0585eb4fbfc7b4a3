/*
 * Turns a failed one-tap auth into one login-status track call, and one shared instance serves as
 * the error handler.
 */
package authaction

import io.reactivex.functions.Consumer
import login.tracking.LoginStatusTracker
import loginapm.LoginApmModel.ApmPage
import loginapm.LoginApmModel.TargetRequestAction

/** Tracks a failed one-tap auth. */
class OneAuthErrorAction : Consumer<Throwable> {
    /**
     * Tracked as a request failure on the full-screen one-tap page, and a null message becomes an
     * empty string.
     */
    override fun accept(t: Throwable) = LoginStatusTracker.trackLoginStatus(
        LoginStatusTracker.pageName(ApmPage.login_full_screen_one_tap_page),
        LoginStatusTracker.targetActionName(TargetRequestAction.target_request_fail), "one_auth", "one_tap", 0, t.message ?: "",
    )

    companion object {
        @JvmField
        val INSTANCE = OneAuthErrorAction()
    }
}
