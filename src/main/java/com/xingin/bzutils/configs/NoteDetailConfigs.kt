package com.xingin.bzutils.configs

import android.content.Context

/**
 * The gates note-detail clicks pass through. Each runs the action; the type and source numbers say
 * which click it is.
 */
object NoteDetailConfigs {
    @Suppress("UNUSED_PARAMETER")
    fun performClickAction(context: Context, type: Int, action: () -> Unit, source: Int) = action()

    @Suppress("UNUSED_PARAMETER")
    fun checkAndRun(context: Context, type: Int, action: () -> Unit, source: Int) = action()

    @Suppress("UNUSED_PARAMETER")
    fun runAfterCheck(context: Context, type: Int, action: () -> Unit, source: Int) = action()

    @Suppress("UNUSED_PARAMETER")
    fun runAfterLogin(context: Context, actionAfterLogin: () -> Unit) = actionAfterLogin()
}
