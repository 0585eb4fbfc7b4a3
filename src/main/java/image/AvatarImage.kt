package image

import imageloader.ImageOptions

/** An avatar to load: its URL, the resource shown until it loads (0 for none), and its shape. */
class AvatarImage(url: String, placeholderRes: Int = 0, val shape: AvatarShape = AvatarShape.NONE) : ImageOptions(url, placeholderRes)

enum class AvatarShape {
    NONE, CIRCLE
}
