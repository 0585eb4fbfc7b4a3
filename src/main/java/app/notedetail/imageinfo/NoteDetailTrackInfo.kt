/*
 * Supplies tracking code with the note type, formatted by NoteTypeFormatter from the controller's
 * current feed source type.
 */
package app.notedetail.imageinfo

import notetype.NoteTypeFormatter
import trackinfo.ImageInfoDataSource

class NoteDetailTrackInfo(
    private val controller: NoteDetailImageInfoController
) : ImageInfoDataSource {
    override fun getNoteFeedTypeStr(): String {
        return NoteTypeFormatter.format(
            controller.feedSource().type
        )
    }
}
