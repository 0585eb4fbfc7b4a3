package image

import imageloader.ImageOptions

/**
 * An avatar to load: its URL, the resource shown until it loads (0 for none), its shape, and the
 * corner radius (px) of a rounded rectangle.
 */
class AvatarImage(url: String, placeholderRes: Int = 0, val shape: AvatarShape = AvatarShape.NONE, val cornerRadius: Int = 0) :
    ImageOptions(url, placeholderRes)

enum class AvatarShape {
    NONE, CIRCLE, ROUNDED_RECT
}

typealias ImageShape = AvatarShape
