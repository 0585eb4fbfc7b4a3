package imageloader

/** A request for an image: its URL and the resource shown until it loads (0 for none). */
open class ImageOptions(val url: String, val placeHolder: Int = 0)
