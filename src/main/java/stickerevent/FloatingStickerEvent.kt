package stickerevent

import com.xingin.entities.tags.FloatingMarkData

data class StickerSize(val width: Int, val height: Int)

/**
 * The stickers to float over the photo page at position (of the note at notePosition): their
 * marks, the container they sit in and the size the image shows at there.
 */
data class FloatingStickerEvent(
    val position: Int,
    val notePosition: Int,
    val marks: List<FloatingMarkData>,
    val containerSize: StickerSize,
    val imageSize: StickerSize,
    val noteType: String = "",
    val trackSource: String = ""
)
