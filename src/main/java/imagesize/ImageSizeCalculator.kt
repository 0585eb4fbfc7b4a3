package imagesize

import kotlin.math.min

object ImageSizeCalculator {
    /** The height an image of aspectRatio (width over height) shows at width, at most maxHeightRatio times the width. */
    @JvmStatic
    fun calculateHeight(width: Int, aspectRatio: Float, maxHeightRatio: Float): Int =
        min(width / aspectRatio, width * maxHeightRatio).toInt()
}
