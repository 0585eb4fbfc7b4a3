package image

/** A request for an image: its URL, the resource shown until it loads (0 for none), its shape. */
typealias ImageInfo = AvatarImage
