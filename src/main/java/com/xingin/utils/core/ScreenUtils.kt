// Screen and resource sizes. The other size helpers (DisplayUtils, StatusBarUtils, PadUtils,
// ScreenSize) hand on to ScreenUtils.
package com.xingin.utils.core

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import env.AppEnv

object ScreenUtils {
    /** The screen's width in pixels (the app's context's, without a context). */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: AppEnv.context).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The height of the system status bar, 0 where the system has none (the app's context's, without a context). */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = (context ?: AppEnv.context).resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id == 0) 0 else resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun getDimensionPixelSize(context: Context, dimenId: Int): Int = context.resources.getDimensionPixelSize(dimenId)

    /** [dp] in pixels of the system display. */
    @JvmStatic
    fun dp2px(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
