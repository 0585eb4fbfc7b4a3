package args

import com.xingin.entities.ImageBean
import page.PageIntent

/**
 * What the note-detail page was opened with, as its photo pages read it: the note tapped to open
 * it, when, at which image, and from where.
 */
class ArgumentsHolder(pageIntent: PageIntent) {
    @JvmField val clickedNote = ClickedNote(pageIntent.getSourceNoteId(), null)
    @JvmField val clickTime: Long = pageIntent.getPageStartTime()
    @JvmField val currentImageIndex: Int = pageIntent.getInitialImageIndex()
    @JvmField val entranceSource: String = pageIntent.getSource()

    fun getTrackSource(): String = entranceSource

    /** The note tapped to open the page, with the image it showed (null when not known). */
    class ClickedNote(@JvmField val id: String, @JvmField val imageBean: ImageBean?)
}
