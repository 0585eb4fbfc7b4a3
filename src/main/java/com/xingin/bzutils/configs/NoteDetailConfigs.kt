package com.xingin.bzutils.configs

import android.content.Context
import login.LoginValidator

/**
 * The login gate note-detail clicks pass through: signed in, the action runs at once; signed out,
 * the login page opens and the action runs once it closes signed in (onCancel when it closes
 * without), as LoginValidator does. The type and source numbers say which click it is.
 */
object NoteDetailConfigs {
    @Suppress("UNUSED_PARAMETER")
    fun performClickAction(context: Context, type: Int, action: () -> Unit, source: Int, onCancel: () -> Unit = {}) =
        LoginValidator.checkLogin(context, source, action, onCancel)

    @Suppress("UNUSED_PARAMETER")
    fun checkAndRun(context: Context, type: Int, action: () -> Unit, source: Int) = LoginValidator.checkLogin(context, source, action)

    @Suppress("UNUSED_PARAMETER")
    fun runAfterCheck(context: Context, type: Int, action: () -> Unit, source: Int) = LoginValidator.checkLogin(context, source, action)

    fun runAfterLogin(context: Context, actionAfterLogin: () -> Unit) = LoginValidator.checkLogin(context, 0, actionAfterLogin)
}
