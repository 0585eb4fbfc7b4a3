package com.xingin.account

import account.UserInfo
import api.ApiProvider
import checkcode.CheckCodeResult
import com.xingin.login.services.LoginServices
import gp4.s_2
import io.reactivex.Scheduler
import resulthandler.ResultChecker
import io.reactivex.android.schedulers.AndroidSchedulers

/** The account the app holds in memory: the signed-in user, or an empty one when signed out. */
object AccountManager {
    @Volatile
    private var current = UserInfo()

    private val updates = fq4.d<UserInfo>()

    val userInfo: UserInfo
        @JvmName("userInfo") get() = current

    fun getUserInfo(): UserInfo = current

    fun getCurrentUser(): UserInfo = current

    fun getAccountInfo(): UserInfo = current

    /** The user after each sign-in or sign-out. */
    val accountUpdates: s_2<UserInfo> = updates

    fun isLogin(): Boolean = current.userid.isNotEmpty()

    /** Whether userId is the signed-in user's id. */
    fun isMe(userId: String?): Boolean = !userId.isNullOrEmpty() && userId == current.userid

    fun isCurrentUser(userId: String?): Boolean = isMe(userId)

    /** Holds user as the signed-in account. */
    fun login(user: UserInfo) {
        current = user
        updates.a(user)
    }

    fun logout() = login(UserInfo())

    /** Checks the server's answers to account calls. */
    @JvmField
    val resultChecker = ResultChecker()

    /** Where account calls deliver their answers: the main thread. */
    @JvmField
    val scheduler: Scheduler = AndroidSchedulers.mainThread()

    /** Checks with the server the SMS code sent to the phone; a right one answers the token that signs it in. */
    fun checkVerifyCode(zone: String, phone: String, code: String): s_2<CheckCodeResult> =
        ApiProvider.getService(LoginServices::class.java).checkVerifyCode(zone, phone, code).o0(scheduler)
}
