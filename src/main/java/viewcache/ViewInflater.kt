package viewcache

import android.view.LayoutInflater
import android.view.View
import com.xingin.utils.XYUtilsCenter
import config.remoteInt

/**
 * Views inflated ahead of need, by layout: inflate hands out the one ready for a layout (null when
 * none is) and inflates the next one ahead.
 */
object ViewInflater {
    private val ready = HashMap<Int, View>()

    /** A bit set of pre-inflation features (64: inflate a note body's layout again when one closes). */
    @JvmStatic
    fun featureFlags(): Int = remoteInt("nd_view_inflater_flags")

    @JvmStatic
    fun inflate(layoutId: Int): View? {
        val view = ready.remove(layoutId)
        ready[layoutId] = LayoutInflater.from(XYUtilsCenter.getApp()).inflate(layoutId, null, false)
        return view
    }
}
