package image

import imageloader.ImageOptions

/** A request for an image: its URL and the resource shown until it loads (0 for none). */
class ImageInfo(url: String, placeholderRes: Int = 0) : ImageOptions(url, placeholderRes)
