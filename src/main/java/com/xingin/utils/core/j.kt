package com.xingin.utils.core

import android.annotation.SuppressLint
import android.provider.Settings
import com.xingin.utils.XYUtilsCenter

/** Device helpers under a shrunk name. */
object j {
    /** The device's id (Android id), "" when there is none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun c(): String = Settings.Secure.getString(XYUtilsCenter.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
