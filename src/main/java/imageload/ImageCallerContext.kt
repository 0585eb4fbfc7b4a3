package imageload

/** Who asks for an image, as the image loader is told. */
enum class ImageCallerContext { DEFAULT }
