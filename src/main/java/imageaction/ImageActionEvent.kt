package imageaction

import com.xingin.entities.ImageBean

/** An action on the image at position of the note at notePosition (a long press on it). */
data class ImageActionEvent(val imageBean: ImageBean, val position: Int, val notePosition: Int)
