package org.chromium.base

import com.xingin.utils.XYUtilsCenter

/** The app's resource helper under a shrunk name. */
object d {
    /** The string resource resId (b is unused here). */
    @JvmStatic
    fun r(resId: Int, b: Boolean): String = XYUtilsCenter.getApp().getString(resId)
}
