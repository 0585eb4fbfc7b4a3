/*
 * Wraps the login flow's account requests: phone binding, verification codes, password reset,
 * follow and unfollow, and recommended users. Each method builds a request from plain arguments
 * and returns the resulting s_2 stream. Binding takes two steps: bindAccount turns a carrier type
 * string into a numeric bind type plus parameters, then forceBindPhone2 routes that number to an
 * endpoint. BindPhoneType supplies the shared numbers.
 */
package login.data

import accountflow.MobBindFunctions
import accountflow.VerifyCodeFailureTracker
import accountflow.VerifyCodeMappers
import accountflow.VerifyCodeSuccessTracker
import checkcode.CheckCodeResult
import com.xingin.account.AccountManager
import com.xingin.account.entities.AccountBindResultNew
import com.xingin.login.services.LoginServices
import com.xingin.net.gen.api.GrowthApi
import com.xingin.utils.core.EncryptUtils
import commonresult.CommonResult
import gp4.s_2
import netgen.NetApiFactory
import recommendmapper.RecommendUserMappers
import recommenduser.RecommendUserResult
import resulthandler.CheckedResultFunction
import resulthandler.DefaultResultFunction
import resulthandler.ResultChecker
import serviceapi.ServiceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

object AccountRepository {

    @JvmField
    val accountHelper = ResultChecker()

    /**
     * Every branch puts token; type_unify also adds op_token and operator, and any unmatched type
     * falls to the CTCC branch and adds gw_auth. For example, "type_unify" with forceBind false
     * gives bind type 7 with token, op_token, operator and unbind_other_account=0. Only 2, 4, 5 or
     * 7 come out, so the plain forceBindPhone endpoint is never reached from here.
     */
    fun bindAccount(
        forceBind: Boolean,
        token: String,
        type: String,
        opToken: String,
        operator: String,
        gwAuth: String,
        source: String
    ): s_2<AccountBindResultNew> {
        val params = hashMapOf<String, String>()
        val bindType = when (type) {
            "type_cucc" -> {
                params.put("token", token)
                BindPhoneType.BIND_PHONE_TYPE_CUCC.value
            }
            "type_cmcc" -> {
                params.put("token", token)
                BindPhoneType.BIND_PHONE_TYPE_CMCC.value
            }
            "type_unify" -> {
                params.put("token", token)
                params.put("op_token", opToken)
                params.put("operator", operator)
                BindPhoneType.BIND_PHONE_TYPE_MOB.value
            }
            else -> {
                params.put("token", token)
                params.put("gw_auth", gwAuth)
                BindPhoneType.BIND_PHONE_TYPE_CTCC.value
            }
        }
        // Added after the branch so every bind type carries it, and before the call so the one map
        // given to the request, BindAccountSubscriber and BindAccountResultMapper includes it.
        params.put("unbind_other_account", if (forceBind) "1" else "0")
        return forceBindPhone2(bindType, params)
            .M(
                BindAccountSubscriber(
                    bindType, params, source
                ), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            )
            .N(
                BindAccountResultMapper(
                bindType, params, source
            )
            )
    }

    /**
     * MOB binds go through MobBindFunctions.BIND_PHONE rather than a LoginServices endpoint.
     * Values outside the enum use the plain forceBindPhone endpoint, and every branch then passes
     * through o0(AndroidSchedulers.mainThread()).
     */
    fun forceBindPhone2(forceBindPhoneType: Int, params: Map<String, String>): s_2<AccountBindResultNew> {
        return when(forceBindPhoneType) {
            BindPhoneType.BIND_PHONE_TYPE_CMCC.value -> ServiceProvider.obtainService(LoginServices::class.java).forceBindPhoneByCmcc(params)
            BindPhoneType.BIND_PHONE_TYPE_MOB.value -> {
                s_2.f0(params).T(MobBindFunctions.BIND_PHONE)
            }
            BindPhoneType.BIND_PHONE_TYPE_CUCC.value -> ServiceProvider.obtainService(LoginServices::class.java).forceBindPhoneByCucc(params)
            BindPhoneType.BIND_PHONE_TYPE_CTCC.value -> ServiceProvider.obtainService(LoginServices::class.java).forceBindPhoneByCtcc(params)
            else -> ServiceProvider.obtainService(LoginServices::class.java).forceBindPhone(params)
        }.o0(AndroidSchedulers.mainThread())
    }

    /**
     * bindAccount, forceBindPhone2 and resolveOperatorKey compare against value, not ordinal, so
     * declaration order does not matter but values must stay distinct.
     */
    private enum class BindPhoneType(val value: Int) {

        BIND_PHONE_TYPE_CUCC(4),
        BIND_PHONE_TYPE_CTCC(5),
        BIND_PHONE_TYPE_CMCC(2),
        BIND_PHONE_TYPE_MOB(7)
    }

    /**
     * Delegates straight to AccountManager.checkVerifyCode with the same argument order; unlike
     * the other request methods, no o0 step is added here.
     */
    fun verifyPhoneCode(countryCode: String, phoneNumber: String, checkCode: String): s_2<CheckCodeResult> {
        return AccountManager.checkVerifyCode(
            countryCode, phoneNumber,
            checkCode
        )
    }

    /**
     * Sends the whole id string as the single entry "data" in an ordered map; the string is not
     * split or checked here.
     */
    fun followUsers(userIdsString: String): s_2<CommonResult> {
        return ServiceProvider.obtainService(LoginServices::class.java).followUsersViaTolerance(linkedMapOf(Pair("data", userIdsString))).o0(AndroidSchedulers.mainThread())
    }

    /**
     * For 7, loginOperator is lowercased and searched for cucc before cmcc: "CUCC_x" gives
     * "mob_cucc", "cmcc" gives "mob_cmcc", and anything else, including an empty string, gives an
     * empty key. A number outside the enum, such as 0, gives "phone".
     */
    fun resolveOperatorKey(operator: Int, loginOperator: String) : String {
        return when (operator) {
            BindPhoneType.BIND_PHONE_TYPE_CUCC.value -> "cucc"
            BindPhoneType.BIND_PHONE_TYPE_CTCC.value -> "ctcc"
            BindPhoneType.BIND_PHONE_TYPE_CMCC.value -> "cmcc"
            BindPhoneType.BIND_PHONE_TYPE_MOB.value -> {
                if (loginOperator.lowercase().contains(
                        "cucc", false)
                ) {
                    "mob_cucc"
                } else if (loginOperator.lowercase().contains(
                        "cmcc", false)
                ) {
                    "mob_cmcc"
                } else ""
            }
            else -> "phone"
        }
    }

    /**
     * The guest flag goes to the API as 1 or 0, and the response is mapped with
     * RecommendUserMappers.TO_RESULT.
     */
    fun fetchRecommendUsers(scene: String, isUseGuest: Boolean): s_2<RecommendUserResult> {
        return NetApiFactory.instance.getApi(GrowthApi::class.java).apiSnsV2RecommendUserSocialGet(scene, if (isUseGuest) 1 else 0).withResultHandler(
            DefaultResultFunction()
        ).toObservable().g0(RecommendUserMappers.TO_RESULT)
            .o0(AndroidSchedulers.mainThread())
    }

    /**
     * The password argument passes through EncryptUtils.encrypt before it reaches resetPassword;
     * the other arguments are sent as given.
     */
    fun resetPasswordByPhone(countryCode: String, phoneNumber: String, encryptedPwd: String, checkCode: String): s_2<CommonResult> {
        return ServiceProvider.obtainService(LoginServices::class.java).resetPassword(
            countryCode, phoneNumber,
            EncryptUtils.encrypt(encryptedPwd), checkCode
        ).o0(AndroidSchedulers.mainThread())
    }

    fun getLoginServices(): LoginServices {
        return ServiceProvider.getService(LoginServices::class.java)
    }


    /**
     * Start time is captured before the request so both trackers get it with countryCode and
     * codeType. The API takes phoneNumber before countryCode, the reverse of this method's
     * parameters, and the stream uses AccountManager.scheduler, not the main-thread scheduler.
     */
    fun sendVerifyCode(countryCode: String, phoneNumber: String, codeType: String): s_2<CommonResult> {
        val startTime = System.currentTimeMillis()
        val resultChecker = AccountManager.resultChecker
        return NetApiFactory.instance.createApi(GrowthApi::class.java)
            .apiSnsV1SystemServiceVfcCodeGet(phoneNumber, countryCode, codeType)
            .withResultHandler(CheckedResultFunction(resultChecker))
            .withDefaults()
            .toObservable()
            .g0(VerifyCodeMappers.TO_RESULT)
            .o0(AccountManager.scheduler)
            .M(VerifyCodeSuccessTracker(startTime, countryCode, codeType), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .N(VerifyCodeFailureTracker(startTime, countryCode, codeType))
    }

    /**
     * Writes type=phone, zone and phone into the caller's map, replacing any existing values under
     * these keys.
     */
    fun putPhoneParams(params: HashMap<String, String>, phoneNumber: String, countryCode: String) {
        params.put("type", "phone")
        params.put("zone", countryCode)
        params.put("phone", phoneNumber)
    }

    /**
     * Unlike followUsers, the id string is passed directly rather than wrapped in a map.
     */
    fun unfollowUsers(userIdsString: String): s_2<CommonResult> {
        return ServiceProvider.obtainService(LoginServices::class.java).unFollowUsersViaTolerance(
            userIdsString
        ).o0(AndroidSchedulers.mainThread())
    }
}
