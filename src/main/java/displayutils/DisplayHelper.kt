package displayutils

import com.xingin.utils.XYUtilsCenter
import navigation.NavigationBarUtils

object DisplayHelper {
    /** The app's system navigation bar height, 0 when there is none. */
    @JvmStatic
    fun getNavigationBarHeight(): Int = NavigationBarUtils.getNavigationBarHeight(XYUtilsCenter.getApp())
}
