package m34

import login.tracking.LoginStatusTracker
import loginapm.LoginApmModel.ApmPage

/** The results a bind step is marked with (shrunk name). */
enum class m(@JvmField val result: String) { START("target_request_start"), SUCCESS("target_request_success"), FAIL("target_request_fail") }

/** The kinds of bind step (shrunk name). */
enum class j(@JvmField val type: String) { EXPERIMENT("experiment") }

/** Marks a step of the account-bind set-up in the login APM (shrunk name). */
object s_2 {
    @JvmStatic
    fun d(result: String, type: String, costMs: Long, flags: Int) =
        LoginStatusTracker.trackLoginStatus(LoginStatusTracker.pageName(ApmPage.app_loading_page), result, "get_extra", type, costMs.toInt(), "")
}
