package com.xingin.login.services

import account.UserInfo
import checkcode.CheckCodeResult
import com.xingin.account.entities.AccountBindResultNew
import commonresult.CommonResult
import gp4.s_2
import login.data.ExtraParamsHolder

/** The server's account calls: sign-in, SMS code check, password, phone binding, follows. */
interface LoginServices {
    /** Signs in with params (type: "phone", "password", a social service or a carrier; and its proof). */
    fun login(params: Map<String, String>): s_2<UserInfo>

    fun checkVerifyCode(zone: String, phone: String, code: String): s_2<CheckCodeResult>

    fun resetPassword(zone: String, phone: String, password: String, code: String): s_2<CommonResult>

    fun followUsersViaTolerance(params: Map<String, String>): s_2<CommonResult>

    fun unFollowUsersViaTolerance(userIds: String): s_2<CommonResult>

    /** The account settings of this device. */
    fun getExtra(deviceId: String): s_2<ExtraParamsHolder>

    fun forceBindPhone(params: Map<String, String>): s_2<AccountBindResultNew>

    fun forceBindPhoneByCmcc(params: Map<String, String>): s_2<AccountBindResultNew>

    fun forceBindPhoneByCucc(params: Map<String, String>): s_2<AccountBindResultNew>

    fun forceBindPhoneByCtcc(params: Map<String, String>): s_2<AccountBindResultNew>
}
