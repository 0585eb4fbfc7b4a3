/*
 * Supplies RxJava pieces for the phone-bind and SMS-code flows. One function turns a parameter map
 * into the force-bind-phone request, and a mapper turns an API response into a CommonResult. Two
 * consumers report whether the code request succeeded or failed. Both consumers go through one
 * private helper that logs the elapsed time and reports the login status. The time is measured
 * from the startTime their creator passes in.
 */
package accountflow

import api.ApiProvider
import com.xingin.account.entities.AccountBindResultNew
import com.xingin.login.services.LoginServices
import com.xingin.skynet.utils.ServerError
import commonresult.CommonResult
import gp4.s_2
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import login.tracking.LoginStatusTracker
import loginapm.LoginApmModel.ApmPage
import loginapm.LoginApmModel.TargetRequestAction
import loginlog.LoginLogger
import netgen.ApiResponse

object MobBindFunctions {
    /** Binds the phone that the one-tap aggregator's op_token stands for. */
    @JvmField
    val BIND_PHONE = Function<Map<String, String>, ObservableSource<AccountBindResultNew>> {
        // The login service is looked up on each call, and the map is handed to it unchanged.
        ApiProvider.getService(LoginServices::class.java).forceBindPhone(it)
    }
}

object VerifyCodeMappers {
    /**
     * Only the response's success flag and message survive; its data is dropped.
     */
    @JvmField
    val TO_RESULT = Function<ApiResponse<Any>, CommonResult> { CommonResult(it.success, it.msg) }
}

/** Tracks the SMS code request's success, with the time since startTime. */
class VerifyCodeSuccessTracker(private val startTime: Long, private val countryCode: String, private val codeType: String) : Consumer<CommonResult> {
    override fun accept(t: CommonResult) = trackSendCode(startTime, countryCode, codeType, TargetRequestAction.target_request_success, 0, "")
}

/** Tracks the SMS code request's failure: the server's code (0 for others) and message. */
class VerifyCodeFailureTracker(private val startTime: Long, private val countryCode: String, private val codeType: String) : Consumer<Throwable> {
    /**
     * A failure that is not a ServerError, such as a network error, is tracked with code 0, and
     * with an empty message when it has none.
     */
    override fun accept(t: Throwable) =
        trackSendCode(startTime, countryCode, codeType, TargetRequestAction.target_request_fail, (t as? ServerError)?.errorCode ?: 0, t.message ?: "")
}

private fun trackSendCode(startTime: Long, countryCode: String, codeType: String, action: TargetRequestAction, code: Int, errorMsg: String) {
    // startTime must come from System.currentTimeMillis as well. For example, a start at 1000 and
    // an end at 1450 logs "in 450 ms".
    LoginLogger.log("sendCode", "zone = $countryCode, type = $codeType, ${action.name} in ${System.currentTimeMillis() - startTime} ms")
    // Every outcome is reported as the full-screen SMS page's send_verify_code action, with
    // codeType as its detail.
    LoginStatusTracker.trackLoginStatus(
        LoginStatusTracker.pageName(ApmPage.login_full_screen_sms_page), LoginStatusTracker.targetActionName(action),
        "send_verify_code", codeType, code, errorMsg,
    )
}
