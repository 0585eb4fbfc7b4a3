/*
 * Holds the state shared by the hotlist trackers: the note model that supplies track ids, the page
 * start time, and an impression helper.
 */
package app.hotlist.tracking

import exposure.ImpressionHelper
import resultnote.ResultNoteModel

class ResultNoteTracker(noteModel: ResultNoteModel) {
    val noteModel: ResultNoteModel
    var pageStartTime: Long = 0L
    /**
     * This field is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingSignal: ImpressionHelper<Any>

    init {
        this.noteModel = noteModel
    }
}
