/*
 * Supplies the note type string for image-info tracking by formatting the held controller's
 * noteInfo.noteType with NoteTypeFormatter.
 */
package app.notedetail.imageinfo

import noteformat.NoteTypeFormatter
import trackinfo.ImageInfoDataSource

class ImageInfoDataProvider (val parentBuilder: ImageInfoController.ImageInfoHolder) : ImageInfoDataSource {
    override fun getNoteFeedTypeStr(): String {
        return NoteTypeFormatter.format(parentBuilder.controller.noteInfo.noteType)
    }
}
