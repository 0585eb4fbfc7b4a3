// Stand-in for the account calls of the app's backend (sign-in, SMS codes, passwords, phone
// binding, onboarding follows and recommendations), over the in-memory store (see Backend).
// An SMS code it "sends" is kept in the store (LoginStore.sentCodes) instead.
package backend

import account.UserInfo
import checkcode.CheckCodeResult
import com.google.gson.Gson
import com.xingin.account.AccountManager
import com.xingin.account.entities.AccountBindResultNew
import com.xingin.entities.BaseUserBean
import com.xingin.login.services.LoginServices
import com.xingin.net.gen.api.GrowthApi
import com.xingin.skynet.utils.ServerError
import commonresult.CommonResult
import gp4.s_2
import io.reactivex.Observable
import login.data.ExtraParamsHolder
import netgen.ApiCall
import netgen.ApiResponse
import java.util.Random
import java.util.UUID

/** What the server holds of accounts. */
class LoginStore {
    class Account(@JvmField val userId: String, @JvmField var nickname: String) {
        @JvmField var phone = ""
        @JvmField var passwordHash = ""
        @JvmField val socialIds = mutableSetOf<String>()
        @JvmField val follows = linkedSetOf<String>()
    }

    @JvmField val accounts = mutableListOf<Account>()
    /** The last SMS code sent to each "zone:phone". */
    @JvmField val sentCodes = mutableMapOf<String, String>()
    /** Tokens of checked codes, to the "zone:phone" they sign in. */
    @JvmField val tokens = mutableMapOf<String, String>()
    /** The device settings getExtra answers ("extra_map"). */
    @JvmField val extra = mutableMapOf<String, Int>()

    fun account(userId: String): Account? = accounts.firstOrNull { it.userId == userId }
}

object LoginBackend : LoginServices, GrowthApi {
    private val random = Random()
    private val store get() = Backend.store.login

    private fun <T> call(block: () -> T): s_2<T> = s_2.from(Observable.fromCallable { synchronized(store) { block() } })

    private fun fail(code: Int, msg: String): Nothing = throw ServerError(code, msg)

    /** The signed-in account the request comes from. */
    private fun session(): LoginStore.Account =
        store.account(AccountManager.getUserInfo().userid) ?: fail(-100, "not signed in")

    private fun UserInfo.of(account: LoginStore.Account) = apply { userid = account.userId; nickname = account.nickname }

    private fun accountOf(match: (LoginStore.Account) -> Boolean, name: String): LoginStore.Account =
        store.accounts.firstOrNull(match)
            ?: LoginStore.Account("user-${store.accounts.size + 1}", name).also { store.accounts.add(it) }

    override fun login(params: Map<String, String>): s_2<UserInfo> = call {
        val type = params["type"].orEmpty()
        val account = when (type) {
            "phone" -> {
                val phone = "${params["zone"]}:${params["phone"]}"
                if (store.tokens.remove(params["token"]) != phone) fail(-2, "the code was not checked")
                accountOf({ it.phone == phone }, "User ${params["phone"]!!.takeLast(4)}").also { it.phone = phone }
            }
            "password" -> {
                val phone = "${params["zone"]}:${params["phone"]}"
                store.accounts.firstOrNull { it.phone == phone && it.passwordHash.isNotEmpty() && it.passwordHash == params["password"] }
                    ?: fail(-3, "wrong phone or password")
            }
            "cmcc", "cucc", "ctcc", "mob_cmcc", "mob_cucc" -> {
                // A carrier's one-tap token stands for the phone of the SIM it was issued for.
                val phone = "86:${params["token"].orEmpty().ifEmpty { fail(-4, "no carrier token") }}"
                accountOf({ it.phone == phone }, "User ${phone.takeLast(4)}").also { it.phone = phone }
            }
            else -> {
                val code = params["code"].orEmpty().ifEmpty { fail(-5, "no authorization code") }
                val id = "$type:$code"
                accountOf({ id in it.socialIds }, "$type user").also { it.socialIds.add(id) }
            }
        }
        UserInfo().of(account)
    }

    override fun checkVerifyCode(zone: String, phone: String, code: String): s_2<CheckCodeResult> = call {
        val key = "$zone:$phone"
        if (code.isEmpty() || store.sentCodes[key] != code) fail(-1, "wrong code")
        store.sentCodes.remove(key)
        CheckCodeResult(UUID.randomUUID().toString()).also { store.tokens[it.token] = key }
    }

    override fun resetPassword(zone: String, phone: String, password: String, code: String): s_2<CommonResult> = call {
        val key = "$zone:$phone"
        if (code.isEmpty() || store.sentCodes[key] != code) fail(-1, "wrong code")
        val account = store.accounts.firstOrNull { it.phone == key } ?: fail(-6, "no account with this phone")
        store.sentCodes.remove(key)
        account.passwordHash = password
        CommonResult()
    }

    override fun followUsersViaTolerance(params: Map<String, String>): s_2<CommonResult> = call {
        session().follows.addAll(params["data"].orEmpty().split(',').filter { it.isNotBlank() })
        CommonResult()
    }

    override fun unFollowUsersViaTolerance(userIds: String): s_2<CommonResult> = call {
        session().follows.removeAll(userIds.split(',').toSet())
        CommonResult()
    }

    override fun getExtra(deviceId: String): s_2<ExtraParamsHolder> = call {
        Gson().fromJson(Gson().toJson(mapOf("extra_map" to store.extra)), ExtraParamsHolder::class.java)
    }

    private fun bind(params: Map<String, String>): s_2<AccountBindResultNew> = call {
        val account = session()
        val phone = "86:${params["token"].orEmpty().ifEmpty { fail(-4, "no carrier token") }}"
        val other = store.accounts.firstOrNull { it.phone == phone && it !== account }
        if (other != null) {
            if (params["unbind_other_account"] != "1") fail(-9250, "the phone is bound to another account")
            other.phone = ""
        }
        account.phone = phone
        AccountBindResultNew(true, phone)
    }

    override fun forceBindPhone(params: Map<String, String>) = bind(params)
    override fun forceBindPhoneByCmcc(params: Map<String, String>) = bind(params)
    override fun forceBindPhoneByCucc(params: Map<String, String>) = bind(params)
    override fun forceBindPhoneByCtcc(params: Map<String, String>) = bind(params)

    override fun apiSnsV1SystemServiceVfcCodeGet(phone: String, zone: String, codeType: String): ApiCall<ApiResponse<Any>> =
        ApiCall(call {
            if (phone.length < 5 || !phone.all { it.isDigit() }) ApiResponse(false, -7, "invalid phone number")
            else ApiResponse<Any>(true).also { store.sentCodes["$zone:$phone"] = "%06d".format(random.nextInt(1_000_000)) }
        })

    /** The feed's authors whom the signed-in user (if any) does not follow yet, nor is. */
    override fun apiSnsV2RecommendUserSocialGet(scene: String, isUseGuest: Int): ApiCall<ApiResponse<List<BaseUserBean>>> =
        ApiCall(call {
            val me = store.account(AccountManager.getUserInfo().userid)
            val users = Backend.store.feed.mapNotNull { it.note?.user }.distinctBy { it.id }
                .filter { me == null || (it.id != me.userId && it.id !in me.follows) }
                .map { u -> BaseUserBean().apply { id = u.id; nickname = u.nickname; images = u.images } }
            ApiResponse(true, data = users)
        })
}
