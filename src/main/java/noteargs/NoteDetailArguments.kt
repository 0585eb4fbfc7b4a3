package noteargs

import trackdata.TrackDataHelper

/**
 * What a note-detail unit knows of the note it shows and of the page: the note (its id changes
 * when a recycled item shows another), the page source, the user whose comments open first, and
 * the page's track data.
 */
class NoteDetailArguments @JvmOverloads constructor(
    @JvmField var noteId: String = "",
    @JvmField val source: String = "",
    @JvmField val anchorUserId: String = "",
    @JvmField val trackDataHelper: TrackDataHelper = TrackDataHelper(source),
    @JvmField val tabVisible: Boolean = false
) {
    fun sourceId(): String = source

    /** The source a collect is reported with. */
    fun collectSource(): String = source
}

typealias ArgumentsHolder = NoteDetailArguments
