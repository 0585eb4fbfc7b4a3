package com.xingin.account.entities

/** The server's answer to binding a phone to the account. */
class AccountBindResultNew
