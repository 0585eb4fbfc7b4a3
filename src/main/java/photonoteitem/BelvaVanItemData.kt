package photonoteitem

import com.xingin.entities.ImageBean
import com.xingin.entities.tags.ImageStickers

/**
 * One photo page of an image note's gallery: its image, the note it belongs to and that note's
 * position in the feed, the stickers floating over the image and the image's height.
 */
data class BelvaVanItemData(
    val imageBean: ImageBean,
    val noteId: String,
    val notePosition: Int,
    val floatingSticker: ImageStickers? = imageBean.floatingSticker,
    val imageHeight: Int = imageBean.height
)
