package imagecustomload

/** What an image load is for, sent with the load (as JSON) where the custom load is on. */
data class ImageCustomLoadInfo(
    val module: String,
    val step: String,
    val isCurrent: Boolean,
    val isPreload: Boolean,
    val imageType: String,
    val position: Int
)
