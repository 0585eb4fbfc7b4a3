package if2

import login.tracking.LoginStatusTracker
import loginapm.LoginApmModel.ApmPage
import loginapm.LoginApmModel.TargetRequestAction

/** The login APM's status tracker under a shrunk name. */
object m0 {
    /** Tracks a login request's status on page (flags unused here). */
    @JvmStatic
    fun j(page: ApmPage, action: TargetRequestAction, apiType: String, type: String, errorMsg: String, flags: Int) =
        LoginStatusTracker.trackLoginStatus(LoginStatusTracker.pageName(page), LoginStatusTracker.targetActionName(action), apiType, type, 0, errorMsg)
}
