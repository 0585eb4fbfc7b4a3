/*
 * Formats the controller's feed source type with NoteTypeFormatter, and is given as track info to
 * the AIGC collection section.
 */
package app.notedetail.imageinfo

import notetype.NoteTypeFormatter
import trackinfo.ImageInfoDataSource

class NoteDetailTrackInfoAlt(
    private val controller: NoteDetailImageInfoController
) : ImageInfoDataSource {
    override fun getNoteFeedTypeStr(): String {
        return NoteTypeFormatter.format(
            controller.feedSource().type
        )
    }
}
