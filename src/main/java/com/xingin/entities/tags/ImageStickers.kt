package com.xingin.entities.tags

/** The stickers placed on one image of a note: the sticker file and the stickers floating over it. */
class ImageStickers {
    @JvmField var fileid: String = ""
    @JvmField var stickers: StickerGroup? = null
}

class StickerGroup {
    @JvmField var floating: List<FloatingSticker>? = null
}

/** A sticker floating over an image: its kind and the link its tap opens. */
class FloatingSticker {
    @JvmField var uiType: String = ""
    @JvmField var link: String = ""
}
