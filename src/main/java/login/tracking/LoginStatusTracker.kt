/*
 * A singleton that logs and dispatches login status events through TrackDispatcher and maps APM
 * enums to string names. startTimeMillis is shared state: SnsPrivacyClickReset sets it to the
 * current time, SnsPrivacyClickElapsed reads it and then zeroes it, and trackLoginCode only
 * reports non-zero codes while it is set.
 */
package login.tracking

import apmtrack.TrackDispatcher
import log.AppLog
import loginapm.LoginApmModel.ApmPage
import loginapm.LoginApmModel.TargetRequestAction

object LoginStatusTracker {

    /**
     * trackLoginCode treats zero as unset.
     */
    var startTimeMillis: Long = 0

    fun trackLoginStatus(
        page: String?,
        action: String?,
        apiType: String?,
        type: String,
        code: Int,
        errorMsg: String
    ) {
        // The log line omits code, but the dispatched event carries all six arguments.
        AppLog.log(
            "LoginStatusApmTracker",
            "loginStatusTracker, page = $page, action = $action, apiType = $apiType, type = $type, errorMsg = $errorMsg"
        )
        TrackDispatcher.dispatch(LoginStatusEvent(page, action, apiType, type, code, errorMsg))
    }

    fun trackLoginCode(code: Int) {
        // Code 0 always dispatches the reset object; for example, code 5 while startTimeMillis is
        // still 0 dispatches nothing.
        if (code == 0) {
            TrackDispatcher.dispatch(LoginStatusReset.instance)
        } else if (startTimeMillis != 0L) {
            TrackDispatcher.dispatch(LoginCodeStatusEvent(code))
        }
    }

    fun targetActionName(action: TargetRequestAction): String {
        // Any other enum value falls to else and yields "unknown", as in pageName below.
        return when (action) {
            TargetRequestAction.target_request_success -> "target_request_success"
            TargetRequestAction.target_request_fail -> "target_request_fail"
            TargetRequestAction.target_request_start -> "target_request_start"
            else -> "unknown"
        }
    }

    fun pageName(page: ApmPage): String {
        return when (page) {
            ApmPage.app_loading_page -> "app_loading_page"
            ApmPage.phone_binding_page -> "phone_binding_page"
            ApmPage.welcome_page -> "welcome_page"
            ApmPage.welcome_one_tap_page -> "welcome_one_tap_page"
            ApmPage.existing_user_login_recover_page -> "existing_user_login_recover_page"
            ApmPage.login_full_screen_one_tap_page -> "login_full_screen_one_tap_page"
            ApmPage.login_full_screen_pwd_page -> "login_full_screen_pwd_page"
            ApmPage.login_full_screen_sms_page -> "login_full_screen_sms_page"
            else -> "unknown"
        }
    }
}
