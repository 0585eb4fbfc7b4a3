package noteargs

import com.xingin.entities.ImageBean
import page.PageIntent
import trackdata.TrackDataHelper

/**
 * What a note-detail unit knows of the note it shows and of the page: the note (its id changes
 * when a recycled item shows another), the page source, the user whose comments open first, and
 * the page's track data; and, as the photo pages read it, the note tapped to open the page, when,
 * and at which image.
 */
class NoteDetailArguments @JvmOverloads constructor(
    @JvmField var noteId: String = "",
    @JvmField val source: String = "",
    @JvmField val anchorUserId: String = "",
    @JvmField val trackDataHelper: TrackDataHelper = TrackDataHelper(source),
    @JvmField val tabVisible: Boolean = false
) {
    @JvmField var clickedNote = ClickedNote(noteId, null)
    @JvmField var clickTime: Long = 0
    @JvmField var currentImageIndex: Int = 0
    /** The type of the note the page shows, once known. */
    @JvmField var noteType: String = ""
    val entranceSource: String get() = source

    /** What the page was opened with. */
    constructor(pageIntent: PageIntent, trackDataHelper: TrackDataHelper) : this(source = pageIntent.getSource(), trackDataHelper = trackDataHelper) {
        clickedNote = ClickedNote(pageIntent.getSourceNoteId(), null)
        clickTime = pageIntent.getPageStartTime()
        currentImageIndex = pageIntent.getInitialImageIndex()
    }

    fun sourceId(): String = source

    fun getTrackSource(): String = source

    /** The source a collect is reported with. */
    fun collectSource(): String = source
}

/** The note tapped to open the page, with the image it showed (null when not known). */
class ClickedNote(@JvmField val id: String, @JvmField val imageBean: ImageBean?)

typealias ArgumentsHolder = NoteDetailArguments
