package multiadaptation

import env.AppEnv

/** Sizes of the large-screen layouts. */
object MultiAdaptationHelper {
    /** The sticker container of a photo page: the app's window, as width and height in pixels. */
    @JvmStatic
    val stickerContainerSize: IntArray
        get() = AppEnv.context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }
}
