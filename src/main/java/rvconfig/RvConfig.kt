package rvconfig

/** How the gallery lays out its pages: full screen at width × height, or fitted (the default). */
class RvConfig @JvmOverloads constructor(
    private val fullScreen: Boolean = false,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0
) {
    fun isFullScreen(): Boolean = fullScreen
}
