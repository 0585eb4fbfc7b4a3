// The app's GIF playback switches and its string getter under a shrunk name (not Chromium).
package org.chromium.base

import app.belvavan.BelvaVanGIFDrawableOptConfig
import android.os.Build
import com.google.gson.reflect.TypeToken
import com.xingin.utils.XYUtilsCenter
import remotesettings.RemoteSettings

object d {
    /**
     * Whether a photo page plays its animated image only while the gallery rests and the page shows:
     * the remote config's "andr_belvavan_gif_opt" is on, for every device or for this one.
     */
    @JvmStatic
    fun o(): Boolean {
        val config = RemoteSettings.getValueJustOnce("andr_belvavan_gif_opt",
            object : TypeToken<BelvaVanGIFDrawableOptConfig>() {}.type, BelvaVanGIFDrawableOptConfig())
        return config.isOptOpen && (config.deviceList.isEmpty() || Build.MODEL in config.deviceList)
    }

    /** The share of a page that must show for its animated image to play. */
    @JvmStatic
    fun i(): Float = 0.5f

    /** The string resource resId (b is unused here). */
    @JvmStatic
    fun r(resId: Int, b: Boolean): String = XYUtilsCenter.getApp().getString(resId)
}
