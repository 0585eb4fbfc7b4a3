package com.xingin.entities

/** One image of a note: its addresses and its size in pixels. */
class ImageBean : java.io.Serializable {
    @JvmField var id: String = ""
    @JvmField var url: String = ""
    @JvmField var url_size_large: String = ""
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    /** The address of the image's live-photo video; null for a still image. */
    @JvmField var livePhoto: String? = null
    /** The stickers placed on the image, if any. */
    @JvmField var floatingSticker: com.xingin.entities.tags.ImageStickers? = null

    /** The address to load: the large size when the server sent one, otherwise url. */
    @get:JvmName("realUrl")
    val realUrl: String
        get() = url_size_large.ifEmpty { url }

    fun getRealUrl(): String = realUrl
}
