// Screen and resource sizes. The other size helpers (DisplayUtils, StatusBarUtils, PadUtils,
// ScreenSize) hand on to ScreenUtils.
package com.xingin.utils.core

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The height of the system status bar, 0 where the system has none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id == 0) 0 else context.resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun getDimensionPixelSize(context: Context, dimenId: Int): Int = context.resources.getDimensionPixelSize(dimenId)

    /** [dp] in pixels of the system display. */
    @JvmStatic
    fun dp2px(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
