/*
 * Reads string resources from the application that XYUtilsCenter.getApp returns.
 */
package resources

import com.xingin.utils.XYUtilsCenter

object ResUtils {
    @JvmStatic
    fun getString(resId: Int): String = XYUtilsCenter.getApp().getString(resId)
}
