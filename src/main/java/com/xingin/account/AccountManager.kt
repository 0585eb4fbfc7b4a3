package com.xingin.account

import account.UserInfo
import gp4.s_2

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
}
