package com.xingin.account.entities

/** The answer to binding a phone to the account: whether it is bound, and the phone. */
class AccountBindResultNew(@JvmField val success: Boolean = true, @JvmField val phone: String = "")
