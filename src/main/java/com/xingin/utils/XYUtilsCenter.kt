package com.xingin.utils

import android.annotation.SuppressLint
import android.app.Application

/** The running application, for helpers that have no context of their own. */
object XYUtilsCenter {
    private var app: Application? = null

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    /** The application given to init, or else the one this process runs. */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getApp(): Application = app ?: android.app.ActivityThread.currentApplication().also { app = it }

    @JvmStatic
    fun a(): Application = getApp()
}
