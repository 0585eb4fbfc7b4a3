package v4

import remotesettings.RemoteSettings

/** The image-search entry experiment of the feedback panel. */
object ExperimentHolder {
    @JvmStatic
    fun isEnabled(): Boolean = RemoteSettings.getExpValueJustOnce("andr_image_search_entry", Boolean::class.java, false)
}
