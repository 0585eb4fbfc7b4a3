/*
 * Answers the status bar's height as ScreenUtils measures it for the app context.
 */
package ui

import com.xingin.utils.XYUtilsCenter
import com.xingin.utils.core.ScreenUtils

object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int = ScreenUtils.getStatusBarHeight(XYUtilsCenter.getApp())
}
