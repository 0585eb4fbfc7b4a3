package stickermark

import com.xingin.entities.tags.FloatingMarkData
import com.xingin.entities.tags.FloatingSticker

/** A floating sticker as the mark the sticker overlay draws. */
fun convertToMarkData(sticker: FloatingSticker): FloatingMarkData = FloatingMarkData().apply {
    uiType = sticker.uiType
    event.value.link = sticker.link
}
